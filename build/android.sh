#!/usr/bin/env bash
# Does the Android build's part that Maven has no plugin for: unpacks the AARs that Maven resolved
# (target/aars.txt) onto the class path, links all resources with Debian's aapt into the app's R, an
# R for each library and a resource apk, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target aar=$PWD/target/aar gen=$PWD/target/generated-sources/r
rm -rf "$aar" "$gen" && mkdir -p "$aar/ids/values" "$gen" "$t/classes" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
for f in $(tr ':' ' ' < "$t/aars.txt"); do
  d=$aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
  [ -d "$d/res" ] || continue
  # aapt v1 reads neither <id name=…> nor a format on a framework attribute inside a styleable
  find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name="([^"]+)"/<item type="id" name="\1"/g' -e 's/(<attr name="android:[^"]+") format="[^"]+"/\1/g' \
    -e 's/<attr format="[^"]+" (name="android:[^"]+")/<attr \1/g' {} +
  res+=(-S "$d/res")
done
rm -rf "$t/classes/META-INF"
# Material refers to some ids before it defines them: declare every @+id up front
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$aar"/*/res | sort -u | sed -E 's|@\+id/(.*)|<item type="id" name="\1"/>|'
  echo '</resources>'; } > "$aar/ids/values/ids.xml"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -S "$aar/ids" -J "$gen" --output-text-symbols "$aar" -F "$t/resources.ap_"
# Each library reads its own R class: only its names, with the ids linked above
for d in "$aar"/*/; do
  [ -f "$d/R.txt" ] || continue
  pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" 'NR == FNR { want[$2 " " $3]; next } ($2 " " $3) in want {
      v = ""; for (i = 4; i <= NF; i++) v = v $i
      body[$2] = body[$2] "public static " $1 " " $3 " = " v ";\n" }
    END { print "package " pkg ";\npublic final class R {"
      for (k in body) print "public static final class " k " {\n" body[k] "}"; print "}" }' \
    "$d/R.txt" "$aar/R.txt" > "$gen/${pkg//.//}/R.java"
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" com.evnelia.iphone.iring.iringtone \
  > "$t/test-classes/com/android/tools/test_config.properties"
