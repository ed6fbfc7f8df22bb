#!/bin/bash
# Called by the pom in generate-sources: unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the classpath (main AARs in target/classes, test-only ones in
# target/test-classes), compiles src/main/res with the AARs' res through aapt (R for the app and for
# each AAR's package, and the resources .ap_ that Robolectric reads) and writes Robolectric's
# test_config.properties.
set -euo pipefail
base=$1
target=$2
packages=()
res=()
rm -rf "$target/aar/unpacked"
for aar in "$target"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/unpacked/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -e "$target/aar/main/$name.aar" ]; then
        classes=$target/classes
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    else
        classes=$target/test-classes
    fi
    mkdir -p "$classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.calreno.gamezone.music.player.equalizer
PROPERTIES
