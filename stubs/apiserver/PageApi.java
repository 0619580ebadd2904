/* Part of the API server stand-in (see ApiServer): the web pages the app opens (the H5 addresses and banners HomeApi hands out). */
package apiserver;

final class PageApi {
    private PageApi() {
    }

    static void register(ApiServer server) {
        server.page("html/agreement.html", page("用户协议", "<p>使用本应用即表示您同意以下条款。</p>"));
        server.page("html/question.html", page("常见问题",
                "<ul><li><a href=\"question.html?id=1\">如何查看我的测算？</a></li></ul>"));
        server.page("html/power.html", page("助力免费测", "<p>邀请好友助力，即可免费测算。</p>"));
        server.page("html/redEnvelope.html", page("新人红包", "<p>新用户注册即送红包。</p>"));
        server.page("html/master.html", page("学员招募", "<p>玄学大师学员招募中。</p>"));
        server.page("html/school.html", page("易学堂", "<p>易学课程预约。</p>"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }
}
