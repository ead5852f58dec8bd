#!/bin/sh
# Run by Maven (generate-sources) after maven-dependency-plugin copied every AAR to target/aar:
# AAR jars -> target/classes; app res + all AAR res -> one aapt run (R.java for the app and
# every library package, target/resources.ap_); Robolectric's test_config.properties.
set -e
T=$PWD/target; R=$T/generated-sources/r; res=""
# R classes the code names for packages whose resources it shares
pkgs=":androidx.media:ru.evtatia.sdk.kassa.payments:ru.evtatia.sdk.auth"
rm -rf $T/src-java
mkdir -p $T/classes $R $T/test-classes/com/android/tools
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf $d; unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do if [ -f $j ]; then unzip -qo $j -d $T/classes; fi; done
  if [ -s $d/R.txt ]; then pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
  [ -d $d/res ] || continue
  res="$res -S $d/res"
  # aapt v1 knows no <id> tag, rejects a format on android: attrs, and needs @+id for forward id refs
  find $d/res -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g; s/<\/id>/<\/item>/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' {} +
  find $d/res -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
done
# Kotlin-2 module files that kotlinc 1.7 cannot read (no top-level functions the code calls)
rm -f $T/classes/META-INF/room-rxjava2_release.kotlin_module $T/classes/META-INF/runner_monitor_*.kotlin_module
# the REST base URL and the maps search page: the stand-in server on this machine, at the port the build is given (server.port)
mkdir -p $T/res/values
printf '<resources>\n    <string name="server_uri">http://127.0.0.1:%s/</string>\n    <string name="maps_uri">http://127.0.0.1:%s/maps</string>\n</resources>\n' "${1:-8765}" "${1:-8765}" > $T/res/values/server.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $T/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J $R -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=ralranor.studia3d.com.tdmodels
P
