#!/usr/bin/env bash
# android.sh TARGET_DIR BASEDIR EXTRA_R_PACKAGES
# Run by Maven (antrun, phase initialize) after dependency:copy-dependencies put every AAR in TARGET/aar-files.
#  0. TARGET/src-main: a hard-linked copy of src/main/java less the files named in excluded-sources.txt
#     (the build's source directory; kotlin-maven-plugin has no excludes)
#  1. unpack each AAR into TARGET/aar/<file>/, unzip its classes.jar + libs/*.jar into TARGET/aar-classes,
#     and make TARGET/classes a fresh hard-linked copy of that (target/classes is on every class path:
#     kotlinc, kapt, javac, surefire)
#  2. aapt (v1, Debian) over the app's res + every AAR's res -> one full R.java for the manifest package,
#     small R.java (nested classes extending the full one) for every AAR package that has resources and
#     for EXTRA_R_PACKAGES (colon-separated); plus TARGET/resources.ap_ for Robolectric.
#     AAR res are copied to TARGET/aar-res and rewritten where aapt v1 / API 29's framework-res.apk can't cope.
set -euo pipefail; shopt -s nullglob
T=$1; B=$2; EXTRA=${3:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "android.sh: need 'apt-get install aapt android-framework-res'" >&2; exit 1; }
AARF=$T/aar-files AAR=$T/aar ACLS=$T/aar-classes CLS=$T/classes RES=$T/aar-res GEN=$T/generated-sources/r
mkdir -p "$AAR" "$ACLS" "$RES"

# ---- 0. sources ---------------------------------------------------------------------------------
rm -rf "$T/src-main"; cp -al "$B/src/main/java" "$T/src-main"
while read -r line; do
  line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}; [ -n "$line" ] || continue
  rm -rf "$T/src-main/"$line
done < "$B/excluded-sources.txt"

# ---- 0b. the stand-in servers' certificate (stubs/standin): one key for every host in stubs/standin/hosts ------
SI=$T/standin
if [ ! -s "$SI/trust.p12" ] || [ "$B/stubs/standin/hosts" -nt "$SI/trust.p12" ]; then
  rm -rf "$SI"; mkdir -p "$SI"
  san=$(awk '!/^#/ { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' "$B/stubs/standin/hosts")
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin -ext "SAN=$san" \
    -keystore "$SI/standin.p12" -storetype PKCS12 -storepass standin -keypass standin >/dev/null 2>&1
  keytool -exportcert -alias standin -keystore "$SI/standin.p12" -storepass standin -file "$SI/standin.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -alias standin -file "$SI/standin.crt" -keystore "$SI/trust.p12" -storetype PKCS12 \
    -storepass standin >/dev/null 2>&1
fi

# ---- 1. AAR classes ----------------------------------------------------------------------------
new=0
for f in "$AARF"/*.aar; do
  d=$AAR/$(basename "$f" .aar)
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; new=1
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue; unzip -qo "$j" -d "$ACLS"
  done
done
rm -f "$ACLS/module-info.class" "$ACLS"/META-INF/versions/*/module-info.class
# every build starts from target/classes = AAR classes only (hard links, instant): stale app classes there
# would be seen by kapt (Hilt then skips roots it believes already processed)
rm -rf "$CLS"; cp -al "$ACLS" "$CLS"
# a stand-in in stubs/ that replaces a served class (same name): unlink the AAR's copy here, so the compiler writes a
# new file instead of writing through the hard link into TARGET/aar-classes
shopt -s globstar
for f in "$B"/stubs/**/*.kt "$B"/stubs/**/*.java; do
  c=${f#"$B"/stubs/}; c=${c%.*}
  if [ -f "$CLS/$c.class" ]; then rm -f "$CLS/$c.class" "$CLS/$c"\$*.class; fi
done
if [ $new = 1 ]; then   # the same class in two AARs means two versions of one library got in
  for j in "$AAR"/*/classes.jar "$AAR"/*/libs/*.jar; do [ -f "$j" ] && unzip -Z1 "$j" | sed -n "/^META-INF/d; s|\.class\$| $j|p"; done \
    | sort | awk '{ if ($1 == p) print "android.sh: WARNING duplicate class " $1 " in " pj " and " $2; p = $1; pj = $2 }' | head -20 || true
fi

# ---- 2. resources --------------------------------------------------------------------------------
# attrs the framework-res.apk knows (API 29); any other android:X in an AAR's res is stripped
known=$T/framework-attrs.txt
[ -s "$known" ] || aapt dump resources "$FW" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$known"
stamp=$T/aapt.stamp
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$EXTRA" ] && [ -z "$(find "$B/src/main/res" "$B/src/main/AndroidManifest.xml" "$AARF" -newer "$stamp" -print -quit)" ]; then
  echo "android.sh: resources up to date"; exit 0
fi
resargs=(-S "$B/src/main/res"); pkgs=$EXTRA
for d in "$AAR"/*/; do
  n=$(basename "$d")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs${pkgs:+:}$p"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  r=$RES/$n; rm -rf "$r"; cp -r "$d/res" "$r"
  # layouts for API 31+ (Glance's) move under -v29, the newest winning: the AAR's code reads their names from R
  for v in $(ls "$r" | sed -n 's/^layout-v\(3[0-9]\)$/\1/p' | sort -n); do mkdir -p "$r/layout-v29"; cp "$r/layout-v$v"/* "$r/layout-v29/"; done
  # resource dirs for API 30+ (values-v31, color-v31, ...) need a newer framework: drop them
  find "$r" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  # android:X attrs unknown to API 29 (lStar, ...): drop <item name="android:X"> and android:X="..." values;
  # in a declare-styleable make <attr name="android:X"/> a private attr "android_X", so the field
  # R.styleable.Foo_android_X that the AAR's code reads still exists (it just never has a value)
  unknown=$( (grep -rhoE 'android:[A-Za-z_][A-Za-z0-9_]*' "$r" || true) | sed 's/android://' | sort -u | comm -23 - "$known" | paste -sd'|')
  if [ -n "$unknown" ]; then
    (grep -rlE "android:($unknown)\b" "$r" || true) | xargs -r sed -i -E \
      -e "s#<item name=\"android:($unknown)\"[^>]*>[^<]*</item>##g" \
      -e "s#<attr name=\"android:($unknown)\"[^>]*/>#<attr name=\"android_\\1\" format=\"reference|string|float|integer|boolean|color|dimension|fraction\"/>#g" \
      -e "s#[[:space:]]android:($unknown)=\"[^\"]*\"##g"
  fi
  # aapt2-only syntax in values: <id name=x/> -> <item type=id>; <dimen>30%</dimen> -> fraction item;
  # format= on android: attrs in styleables;
  # <macro name=x>v</macro> definitions are inlined where referenced (@macro/x) and dropped
  vals=$(find "$r" -path '*/values*/*.xml')
  if [ -n "$vals" ]; then
    sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' $vals
    if grep -q '<macro ' $vals; then
      grep -hoE '<macro name="[^"]*">[^<]*</macro>' $vals | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1"|\2"|g;s|@macro/\1<|\2<|g#' > "$r.macros.sed"
      grep -rl '@macro/' "$r" | xargs -r sed -i -f "$r.macros.sed"
      sed -i -E 's#<macro name="[^"]*">[^<]*</macro>##g' $vals
    fi
  fi
  # aapt v1 resolves @id/x only if x is already defined: make every id reference in layouts etc. an @+id/x
  { find "$r" -name '*.xml' -not -path '*/values*' -exec grep -l '"@id/' {} + || true; } | xargs -r sed -i 's#"@id/#"@+id/#g'
  resargs+=(-S "$r")
done
rm -rf "$GEN"; mkdir -p "$GEN"
# the app's assets and every AAR's (e.g. ThreeTenABP's time-zone data) in one folder, as the Android build merges them
rm -rf "$T/assets"; mkdir -p "$T/assets"
for a in "$AAR"/*/assets "$B/src/main/assets"; do [ -d "$a" ] && cp -r "$a"/. "$T/assets"/; done
assets=(-A "$T/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${resargs[@]}" "${assets[@]}" -I "$FW" -J "$GEN" -F "$T/resources.ap_"
# One full R (manifest package). Every other package gets an R whose nested classes just extend it:
# javac/kotlinc resolve R.x.y through the superclass, and so does the JVM for the AARs' getstatic.
main=$(find "$GEN" -name R.java); mainpkg=$(sed -n 's/^package \(.*\);/\1/p' "$main")
sed -i 's/public static final class /public static class /' "$main"
types=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$main")
n=0
for p in $(echo "$pkgs" | tr ':' '\n' | sort -u); do
  [ "$p" = "$mainpkg" ] && continue
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $mainpkg.R.$t {}"; done; echo "}"; } > "$GEN/${p//.//}/R.java"
  n=$((n+1))
done
echo "$EXTRA" > "$stamp"
echo "android.sh: R for $mainpkg + $n packages, $(( ${#resargs[@]} / 2 )) res dirs -> $T/resources.ap_"
