#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to <build dir>/aar-files (argument 1, default target), puts its classes.jar (and libs/*.jar)
# into target/classes, then links src/main/res with the res of every AAR against Debian's
# framework-res.apk (API 29). Writes com.velbevel.iptvxtreamplayer.R and each library's R into
# target/generated-sources/r, the resource apk into target/resources.ap_, and the
# test_config.properties through which Robolectric finds that apk.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
T="${1:-target}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
RES=$T/aar-res
OUT=$T/generated-sources/r
rm -rf "$RES" "$OUT" "$T/dropped-attrs.txt"
mkdir -p "$T/aars" "$T/classes"
for f in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$f" .aar)"
  [ -f "$d/.unpacked" ] && [ "$d/.unpacked" -nt "$f" ] && continue
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -x 'META-INF/*' -d "$T/classes"
    # kotlinc finds a library's top-level functions through its module file.
    unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true
  done
  touch "$d/.unpacked"
done
mkdir -p "$RES" "$OUT" "$T/test-classes/com/android/tools"

args=()
pkgs=()
for d in "$T"/aars/*/; do
  name=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  pkgs+=("$pkg")
  [ -d "$d/res" ] || continue
  # ExoPlayer 2's UI res repeat Media3 UI's under the same names (with attribute formats aapt
  # refuses to merge); its R is written from Media3's.
  [ "$name" = com.google.android.exoplayer.exoplayer-ui ] && continue
  mkdir -p "$RES/$name"
  # aapt knows the framework of API 29: leave out folders for later APIs and attributes that
  # API 29 lacks.
  for r in "$d"/res/*/; do
    q=$(basename "$r")
    if [[ "$q" =~ -v([0-9]+)($|-) ]] && [ "${BASH_REMATCH[1]}" -gt 29 ]; then continue; fi
    mkdir -p "$RES/$name/$q"
    cp -r "$r"/. "$RES/$name/$q/"
  done
  python3 tools/res_fix.py "$RES/$name" "$T/dropped-attrs.txt"
  args+=(-S "$RES/$name")
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.velbevel.iptvxtreamplayer$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I "$FRAMEWORK" -J "$OUT" --extra-packages "$extra" -F "$T/resources.ap_"
touch "$T/dropped-attrs.txt"
python3 tools/r_fix.py "$T/dropped-attrs.txt" "$OUT"

root=$(pwd)
apk=$(cd "$T" && pwd)/resources.ap_
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=com.velbevel.iptvxtreamplayer
PROPS
