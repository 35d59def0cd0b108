#!/usr/bin/env bash
# Run by Maven at generate-sources (see pom.xml). It
#  1. copies the src/main/java and src/test/java of each part named in build/parts.txt, less the
#     files named in <part>/excluded*.txt, into one source root and one test root;
#  2. unpacks the AAR libraries (target/aar) into target/aar-classes, and starts target/classes anew from them;
#  3. merges the manifests and runs Debian's aapt over the parts' and the AARs' res/,
#     making R (target/generated-sources/r) and target/resources.ap_ for Robolectric.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t="$top/target"
parts=$(sed -n 's/^\([0-9a-z_]*\)$/\1/p' "$top/build/parts.txt")

rm -rf "$t/generated-sources/parts" "$t/generated-test-sources/parts" "$t/generated-sources/r" "$t/empty"
mkdir -p "$t/generated-sources/parts" "$t/generated-test-sources/parts" "$t/generated-sources/r" "$t/empty" "$t/aar-classes"
for p in $parts; do
  ex=(); for f in "$top/$p"/excluded*.txt; do [ -f "$f" ] && ex+=(--exclude-from="$f"); done
  for kind in main test; do
    src="$top/$p/src/$kind/java"; [ -d "$src" ] || continue
    dst="$t/generated-sources/parts"; [ $kind = test ] && dst="$t/generated-test-sources/parts"
    # a class may stand in one built part only
    clash=$(cd "$src" && tar -cf - "${ex[@]}" . | tar -tf - | grep -E '\.(java|kt)$' | while read -r f; do [ -e "$dst/$f" ] && echo "$f"; done || true)
    [ -z "$clash" ] || { echo "prepare.sh: $p repeats $clash" >&2; exit 1; }
    tar -C "$src" -cf - "${ex[@]}" . | tar -C "$dst" -xf -
  done
done

# AARs
aar_res=(); aar_pkgs=()
aars=$(cd "$t/aar" && ls -l --time-style=+ *.aar | awk '{print $5, $6}')
if [ "$aars" != "$(cat "$t/aar-unpacked.stamp" 2>/dev/null)" ]; then
  rm -rf "$t/aar-x" "$t/aar-classes"; mkdir -p "$t/aar-classes"
  for a in "$t"/aar/*.aar; do
    n=$(basename "$a" .aar); d="$t/aar-x/$n"
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$t/aar-classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'; fi
    done
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' -e '/<attr name="android:lStar"\s*\/>/d' {} +
    fi
  done
  echo "$aars" > "$t/aar-unpacked.stamp"
fi
# target/classes starts anew from the AAR classes each build, so that no class of an earlier build
# (a file since left out) stays on the class path
rm -rf "$t/classes" "$t/test-classes"
cp -al "$t/aar-classes" "$t/classes"
for d in "$t"/aar-x/*; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aar_res+=(-S "$d/res")
    aar_pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# manifests: example/src/main/AndroidManifest.xml with each built part's <application> entries
# and permissions put in
own_res=(); own_assets=(); own_pkgs=(); entries="$t/manifest-entries.xml"; perms="$t/manifest-perms.xml"
: > "$entries"; : > "$perms"
for p in $parts; do
  m="$top/$p/src/main/AndroidManifest.xml"
  [ -d "$top/$p/src/main/res" ] && own_res+=(-S "$top/$p/src/main/res")
  [ -d "$top/$p/src/main/assets" ] && own_assets+=(-A "$top/$p/src/main/assets")
  [ -f "$m" ] || continue
  own_pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)")
  [ "$p" = example ] && continue
  sed -n '/<application[^>]*>/,/<\/application>/p' "$m" | sed '1d;$d' >> "$entries"
  grep '<uses-permission' "$m" >> "$perms" || true
done
# entries go before </application>: move that line after them
awk -v ef="$entries" -v pf="$perms" '
  /<\/application>/ { while ((getline l < ef) > 0) print l; print; next }
  /<application/ && !done { while ((getline l < pf) > 0) print l; done=1 }
  { print }' "$top/example/src/main/AndroidManifest.xml" > "$t/AndroidManifest.xml"

main_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/AndroidManifest.xml" | head -1)
# the R classes that the parts' sources import under packages of their own get the same resources
own_pkgs+=($(for p in $parts; do [ -d "$top/$p/src/main/java" ] && echo "$top/$p/src/main/java"; done | xargs grep -rhoE '^import [a-zA-Z0-9_.]+\.R;?$' | sed 's/^import //; s/\.R;\?$//' | grep -v '^android$' | sort -u))
extra=$(printf '%s\n' "${own_pkgs[@]}" "${aar_pkgs[@]}" | grep -v "^$main_pkg\$" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$t/AndroidManifest.xml" "${own_res[@]}" "${aar_res[@]}" "${own_assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
