#!/bin/sh
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the
# compile/runtime AARs into target/aars/ and the test-only AARs into target/test-aars/.
# 1. Unpacks each AAR; its classes.jar and libs/*.jar are unzipped into target/classes
#    (test-only AARs: target/test-classes), which javac, kotlinc and surefire already have
#    on their class paths. The AndroidX AARs that utilcode needs (target/androidx-aars) give
#    their classes only.
# 2. Compiles src/main/res plus every AAR's res/ with aapt (aapt1): R.java for the app package
#    and for every library package that has resources, and the resource apk Robolectric loads.
set -eu
cd "$(dirname "$0")"
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt > /dev/null && [ -f "$FRAMEWORK" ] || {
    echo "android-res.sh: needs aapt and $FRAMEWORK (apt-get install aapt android-framework-res)" >&2
    exit 1
}
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # $1 = .aar file, $2 = where its classes go; prints the unpacked dir
    dir=${1%.aar}
    rm -rf "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    echo "$dir"
}

res_args="-S src/main/res"   # the first -S wins over the later ones (overlays)
packages=""
for aar in "$T"/aars/*.aar; do
    dir=$(unpack "$aar" "$T/classes")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args="$res_args -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages${packages:+:}$pkg"
    fi
done
for aar in "$T"/androidx-aars/*.aar; do   # classes only: the app uses none of their resources
    if [ -f "$aar" ]; then unpack "$aar" "$T/classes" > /dev/null; fi
done
for aar in "$T"/test-aars/*.aar; do
    if [ -f "$aar" ]; then unpack "$aar" "$T/test-classes" > /dev/null; fi
done

# packages whose R the first commit imports, beside the app's own
packages="$packages:com.maning.calendarlibrary:com.fenlalia.framework"

# $res_args is split into words on purpose (the paths under target/ have no spaces)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -A src/main/assets \
    $res_args \
    -I "$FRAMEWORK" \
    --extra-packages "$packages" \
    -J "$T/generated-sources/r" \
    -F "$T/resources.ap_"
