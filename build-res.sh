#!/bin/bash
# Build step for Android code under Maven: merges each AAR's classes.jar into the class output
# (test-scope AARs into the test output) and links src/main/res with the AARs' resources by aapt,
# which writes R for the app and for each library package, and the resource package Robolectric reads.
set -e
T="$1"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES=(-S src/main/res)
PKGS=()
for a in "$T"/aar/*.aar; do
  d="${a%.aar}"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$T/classes" || [ $? -eq 11 ]; }  # 11: an empty jar (support-v4)
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for a in "$T"/aar-test/*.aar; do
  [ -e "$a" ] && unzip -p "$a" classes.jar > "$T/t.jar" && unzip -qo "$T/t.jar" -x 'META-INF/*' -d "$T/test-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=weltarel.vid.status.app
P
