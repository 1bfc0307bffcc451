#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths and
# runs Debian's aapt over the app's and the libraries' resources: R.java and a resource APK.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
res_args=()
packages=()
for kind in main test; do
  classes="$target/classes"
  [ "$kind" = test ] && classes="$target/test-classes"
  mkdir -p "$classes"
  for aar in "$target/aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aars/unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # unzip exits 11 when the jar has no META-INF to leave out.
      [ -e "$jar" ] && { unzip -qo "$jar" -d "$classes" -x 'META-INF/*' || [ $? = 11 ]; }
    done
    if [ "$kind" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
assets="$target/aapt/assets"
rm -rf "$assets" && mkdir -p "$assets"
cp -r "$root/src/main/assets/." "$assets/"
[ -d "$target/amap/assets" ] && cp -r "$target/amap/assets/." "$assets/"
mkdir -p "$target/generated-sources/r"
cp "$root/src/main/AndroidManifest.xml" "$target/aapt/AndroidManifest.xml"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${res_args[@]}" -A "$assets" -J "$target/generated-sources/r" \
  --extra-packages "$extra" -F "$target/aapt/resources.ap_"
# The checked-in Manifest.java wins over the one aapt writes for the declared permission.
rm -f "$target/generated-sources/r/hk/calvonor/hedleyindex/Manifest.java"
