#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that dependency:build-classpath listed,
# links the resources with Debian's aapt into R classes and the resource APK that Robolectric reads,
# and lays out the sources that compile (src/main/java less build-excluded.txt) in target/src-included.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-aar-classes $T/generated-sources/r
RES=()
LIBS=()
for aar in $(tr ':' '\n' < $T/aars.txt); do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  [ -d "$d" ] || unzip -q -o "$aar" -d "$d"
  case "$aar" in */androidx/test/*) dest=$T/test-aar-classes ;; *) dest=$T/classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$dest" 
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] && LIBS+=("$d")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --output-text-symbols $T \
  --extra-packages com.base.commonlibrary:com.velrovo.library:com.pelmeria.locktableview
python3 tools/lib_r.py $T/R.txt $T/generated-sources/r "${LIBS[@]}" stubs/umeng-r

# the sources that compile
rm -rf $T/src-included
cp -r src/main/java $T/src-included
grep -v '^\s*#' build-excluded.txt | sed 's/#.*//; s/\s*$//' | grep -v '^$' | while read -r f; do
  rm -f "$T/src-included/${f#src/main/java/}"
done
