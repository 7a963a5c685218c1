#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into $1/aars and $1/test-aars, puts their classes on the class
# paths, and links the app's and the AARs' resources with aapt (R.java for every package, and $1/app.ap_).
set -euo pipefail
B=$1
cd "$(dirname "$0")"
rm -rf "$B/aar" "$B/generated-sources/r"
mkdir -p "$B/aar" "$B/classes" "$B/test-classes" "$B/generated-sources/r"
res=(-S src/main/res)
pkgs=com.belrito.base:com.belrito.theme5:res:resources
for a in "$B"/aars/*.aar "$B"/test-aars/*.aar; do
  [ -f "$a" ] || continue
  d="$B/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  out="$B/classes"
  case "$a" in "$B"/test-aars/*) out="$B/test-classes" ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || true; fi
  done
  [ "$out" = "$B/classes" ] || continue
  if [ -d "$d/res" ]; then
    { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g'
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
  -J "$B/generated-sources/r" --extra-packages "$pkgs" -F "$B/app.ap_"
