#!/bin/bash
# Does for Maven what the Android Gradle plugin does with AARs. Run by exec-maven-plugin in the project
# dir after maven-dependency-plugin copied every AAR dependency to target/aars; $1 = jetifier class path.
#  1. jetifies the AARs still built on the old support library (android.support.* -> androidx.*)
#  2. classes.jar (+ libs/*.jar) of every AAR -> target/classes, so they are on the compile + test class path
#  3. aapt v1 links src/main/res + every AAR's res/ + src/main/assets against the API-29 framework-res.apk
#     into target/resources.ap_, and writes R.java for the app package and for every library package
#     whose classes use their own R (--extra-packages) into target/generated-sources/r
#  4. writes the build-system properties Robolectric reads for binary resources.
# The catalogue asset database.db is built from src/main/sql/catalog.sql into target/assets, beside
# a copy of src/main/assets. R is written in com.bradano.catalog_b2c; the manifest's package is the
# application id.
set -eu
T=target
rm -rf $T/aar $T/generated-sources/r $T/assets
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/assets
R_PACKAGE=com.bradano.catalog_b2c
if [ -d src/main/assets ]; then cp -r src/main/assets/. $T/assets/; fi
sqlite3 $T/assets/database.db < src/main/sql/catalog.sql
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

OLD=()
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  if [[ $(pkg "$d/AndroidManifest.xml") != androidx.* ]] && unzip -p "$d/classes.jar" 2>/dev/null | grep -aq android/support/; then
    OLD+=("$f" "$d.aar")
  fi
done
if [ ${#OLD[@]} -gt 0 ]; then
  cat > $T/Jetify.java <<'JAVA'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
public class Jetify {
  @SuppressWarnings("deprecation")
  public static void main(String[] a) {
    Set<FileMapping> m = new HashSet<>();
    for (int i = 0; i < a.length; i += 2) m.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, true, false, false, null).transform2(m, true, false);
  }
}
JAVA
  java -cp "$1" $T/Jetify.java "${OLD[@]}"
  for ((i = 1; i < ${#OLD[@]}; i += 2)); do
    d=${OLD[i]%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "${OLD[i]}" -d "$d"
  done
fi

RES=() PKGS=
for d in $T/aar/*/; do
  d=${d%/}
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    RES+=(-S "$d/res")
    # <id name="x"/> is aapt2-only syntax; aapt v1 wants <item type="id" name="x"/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
  fi
  p=$(pkg "$d/AndroidManifest.xml")
  if unzip -p "$d/classes.jar" 2>/dev/null | grep -aqF "${p//.//}/R\$"; then PKGS="$PKGS:$p"; fi
done
aapt package -f -m --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A $T/assets \
  --custom-package $R_PACKAGE -J $T/generated-sources/r --extra-packages "${PKGS#:}" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$R_PACKAGE
PROPS
