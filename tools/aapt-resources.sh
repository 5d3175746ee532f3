#!/bin/sh
# Unpacks every AAR copied to target/aar (classes.jar + libs/*.jar -> target/classes,
# res/ -> target/aar-x/<name>/res, preprocessed for aapt v1), then runs aapt v1 once over
# app + library resources: writes target/resources.ap_ and R.java for the app and every
# library package (--extra-packages).
set -eu
T=target
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
rm -rf "$T/aar-x" "$GEN"
mkdir -p "$T/aar-x" "$T/classes" "$GEN"
RES=""
PKGS=""
for a in "$T"/aar/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar)
  d="$T/aar-x/$n"
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not know <id name=".."/> (only <item type="id" .../>) nor <macro>, and
    # takes <attr name="android:x" format=".."/> inside a declare-styleable as a redefinition
    find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e '
      s#<id(\s+[^>]*?)/>#<item type="id"$1/>#g;
      s#<id(\s+[^>]*?)>(.*?)</id>#<item type="id"$1>$2</item>#gs;
      s#<macro\b[^>]*?(/>|>.*?</macro>)##gs;
      s#(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)#$1$2#g;
      s#(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"#$1#g;
    ' {} +
    # forward references to ids declared later in the same library: @id/x -> @+id/x
    find "$d/res" -path '*/layout*/*.xml' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
    RES="$RES -S $d/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    PKGS="${PKGS:+$PKGS:}$pkg"
  fi
done
mkdir -p "$T/test-classes"
for a in "$T"/aar-test/*.aar; do
  [ -f "$a" ] || continue
  if [ -f "$T/aar/$(basename "$a")" ]; then continue; fi   # already on the main class path
  d="$T/aar-x/test-$(basename "$a" .aar)"
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/test-classes"; fi
done
ASSETS=""
if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES $ASSETS \
  -I "$FW" --extra-packages "com.bramevel.mcpsdk:com.dalratix.docv.capturesdk:com.dalratix.idplus.devicerisk.androidsdk:financial.atomic.transact:$PKGS" \
  -J "$GEN" -F "$T/resources.ap_"
