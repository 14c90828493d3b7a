#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes where the compiler and the tests look for them, makes R and the resource
# package with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
target=$1
classes=$target/classes
test_classes=$target/test-classes
mkdir -p "$classes" "$test_classes" "$target/generated-sources/r"

unpack() { # unpack AAR-DIR OUT-DIR: each AAR into a folder of its own, its jars into OUT-DIR
    local aar dir jar
    for aar in $(find "$1" -name '*.aar' | sort); do
        dir=${aar%.aar}
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$2" && jar xf "$jar")
        done
    done
    rm -rf "$2/META-INF"
}
unpack "$target/aars" "$classes"
[ -d "$target/test-aars" ] && unpack "$target/test-aars" "$test_classes"

res=() pkgs=()
for manifest in $(find "$target/aars" -name AndroidManifest.xml | sort); do
    dir=$(dirname "$manifest")
    [ -d "$dir/res" ] || continue
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"

mkdir -p "$test_classes/com/android/tools"
cat > "$test_classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=mg.soinalastudio.alimanaka
PROPS
