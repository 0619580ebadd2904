/* Part of the API server stand-in (see ApiServer): the API groups it serves. */
package apiserver;

final class Apis {
    private Apis() {
    }

    static void registerAll(ApiServer server) {
    }
}
