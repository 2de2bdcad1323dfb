#!/usr/bin/env bash
# Maven runs this (exec-maven-plugin, phase generate-sources) in the project's base directory,
# after maven-dependency-plugin has copied every AAR dependency to target/aars/.
# 1. unpacks each AAR (classes.jar, AndroidManifest.xml, res/) to target/aars/<name>/
# 2. puts the AARs' classes into target/classes (javac, kotlinc and surefire all see that folder)
# 3. runs Debian's aapt (v1) over src/main/res plus every AAR's res/: R.java for the app, for
#    APP_R_PACKAGES and for each library whose code reads its own R, into target/generated-sources/r,
#    and the compiled resources into target/resources.ap_ (read by Robolectric, see test_config.properties).
set -euo pipefail
APP_R_PACKAGES=com.lanvaro.v10:com.lanvaro.v12:com.lanvaro.lib
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target R=target/generated-sources/r
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "needs: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
mkdir -p "$T/classes" "$R"
res=() pkgs=$APP_R_PACKAGES
for aar in "$T"/aars/*.aar; do
  d=${aar%.aar}
  if [ ! -f "$d/AndroidManifest.xml" ] || [ "$aar" -nt "$d/AndroidManifest.xml" ]; then
    rm -rf "$d" && mkdir -p "$d"
    unzip -qo "$aar" AndroidManifest.xml 'classes.jar' 'res/*' -d "$d" 2>/dev/null || [ -f "$d/AndroidManifest.xml" ]
    if [ -d "$d/res" ]; then   # AAPT2-era syntax that aapt v1 rejects:
      find "$d/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if [ -f "$d/classes.jar" ]; then
    unzip -qo "$d/classes.jar" -d "$T/classes"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if unzip -p "$d/classes.jar" | grep -acF "${pkg//.//}/R\$" >/dev/null; then pkgs+=":$pkg"; fi
  fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J "$R" -F "$T/resources.ap_" --extra-packages "$pkgs"
