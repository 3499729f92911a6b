#!/usr/bin/env bash
# Android side of the Maven build (generate-sources): unpacks the AARs that
# maven-dependency-plugin copied, runs Debian's aapt over src/main/res and the
# AARs' res to make every R.java and the resource apk, and tells Robolectric
# where that apk is.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
# this project's library packages that read their own R
own_packages="com.qualator.upload:com.qualator.httpdns:com.qualator.lib.connect:com.qualator.network.vap:com.jalnelix.android.lib.ut:com.jalnelix.live.base:com.jalnelix.live.push:com.fenvolin.compat:com.fenvolin.compat.permission:com.fenvolin.lib.splash:com.jalnelix.wdupdate.lib:com.fenvolin.payment:com.fenvolin.lib.im"

unpack() { # dir-of-aars exploded-dir classes-dir
    mkdir -p "$2" "$3"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        out="$2/$name"
        if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
            rm -rf "$out"; mkdir -p "$out"
            unzip -qo "$aar" -d "$out"
        fi
        for jar in "$out"/classes.jar "$out"/libs/*.jar; do
            [ -e "$jar" ] && { unzip -qo "$jar" -d "$3" -x "META-INF/*" || [ $? -eq 11 ]; }
        done
    done
    return 0
}

unpack "$target/aar" "$target/aar-exploded" "$target/classes"
unpack "$target/aar-test" "$target/aar-test-exploded" "$target/test-classes"

res_args=(-S "$base/src/main/res")
packages=""
for dir in "$target"/aar-exploded/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages="$packages:$pkg"
    fi
done
packages="${packages#:}:$own_packages"

asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res_args[@]}" "${asset_args[@]}" \
    -J "$target/generated-sources/r" \
    --extra-packages "$packages" \
    -F "$target/resources.ap_"

# The generated R classes are compiled here, not by maven-compiler-plugin: they stand at the same
# paths as the first commit's hand-written R tables, which <excludes> keeps out of the build.
find "$target/generated-sources/r" -name R.java -print0 | xargs -0 javac -nowarn -encoding UTF-8 -d "$target/classes"

mkdir -p "$target/test-classes/com/android/tools"
printf "android_resource_apk=%s\nandroid_merged_manifest=%s\n" "$target/resources.ap_" "$base/src/main/AndroidManifest.xml" > "$target/test-classes/com/android/tools/test_config.properties"
