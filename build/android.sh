#!/bin/sh
# Prepares the Android parts of the Maven build (see README):
# - copies src/main/java to target/main-src, less the files that build/excluded-sources.txt names;
# - unpacks the AARs that maven-dependency-plugin copied to target/aars and puts their classes
#   (classes.jar, libs/*.jar) into target/classes, which is on both class paths;
# - compiles their res/ and the app's src/main/res with aapt2, links them into
#   target/resources.ap_ for Robolectric and writes an R.java for each AAR package.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/main-src && mkdir -p $T/main-src && cp -r src/main/java/. $T/main-src/
sed -e 's/#.*//' -e '/^ *$/d' build/excluded-sources.txt | while read -r f; do rm -f "$T/main-src/$f"; done

rm -rf $T/aar $T/res-flat $T/generated-sources/r
mkdir -p $T/aar $T/res-flat $T/generated-sources/r $T/classes
pkgs=""
overlays=""
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar)
  d=$T/aar/$n
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes; fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
  if [ -d "$d/res" ]; then
    # framework-res.apk is Android 10's, which has no android:lStar (API 31).
    find "$d/res" -name '*.xml' -exec sed -i '/android:lStar/d' {} +
    aapt2 compile --dir "$d/res" -o "$T/res-flat/$n.zip"
    overlays="$overlays -R $T/res-flat/$n.zip"
  fi
done
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
# shellcheck disable=SC2086
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --stable-ids build/stable-ids.txt --extra-packages "${pkgs#:}" \
  --java $T/generated-sources/r -o $T/resources.ap_ $overlays -R $T/res-flat/app.zip
# The checked-in R classes keep their own ids.
for r in $(cd src/main/java && find . -name R.java); do rm -f "$T/generated-sources/r/$r"; done
