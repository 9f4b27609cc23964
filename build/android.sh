#!/usr/bin/env bash
# The Android steps of the Maven build (pom.xml runs them):
#   aars OUT        unpack the AARs and join their classes into OUT/aar-classes.jar
#   res OUT         Debian's aapt: R for the app and each library, and the resource package Robolectric reads
#   compile OUT CP  Kotlin (with the synthetic-view plugin) then javac, into OUT/classes
#   compile-tests OUT CP   the tests and the backend stand-in, into OUT/test-classes
# The first commit's files still out of the build are listed in build/excluded.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
step=$1 out=$2
base=$PWD

case $step in
aars)
  rm -rf "$out/aars" "$out/aar-join" && mkdir -p "$out/aar-join"
  for f in "$out"/aar-files/*.aar; do
    n=$(basename "$f" .aar); mkdir -p "$out/aars/$n"; (cd "$out/aars/$n" && unzip -qo "$f")
  done
  for jar in "$out"/aars/*/classes.jar "$out"/aars/*/libs/*.jar; do
    [ -f "$jar" ] && (cd "$out/aar-join" && unzip -qqo "$jar" -x 'META-INF/*' 2>/dev/null || true)
  done
  (cd "$out/aar-join" && jar cf ../aar-classes.jar .)
  ;;
res)
  gen="$out/generated-sources/r"
  rm -rf "$gen" && mkdir -p "$gen" "$out/test-classes/com/android/tools" "$out/assets"
  args=() pkgs=()
  for d in "$out"/aars/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      args+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
  extra=$(IFS=:; echo "${pkgs[*]}")
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -A "$out/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$out/app.ap_" \
    --extra-packages "$extra"
  rm -f "$gen/com/dralenex/teacher/Manifest.java"   # the app keeps its own Manifest class in src
  cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_custom_package=com.dralenex.teacher
EOF
  ;;
compile)
  cp=$3:$out/aar-classes.jar
  echo "$cp" > "$out/classpath.txt"
  classes="$out/classes"
  mkdir -p "$classes"
  list="$out/sources.txt"
  find src/main/java stubs/java "$out/generated-sources/r" -name '*.java' -o -name '*.kt' 2>/dev/null \
    | grep -v -x -F -f <(grep -v '^#' build/excluded.txt | sed '/^$/d') | sort > "$list"
  kc=$(ls "$out"/kotlinc/*.jar | grep -v android-extensions | tr '\n' ':')
  java -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -Xskip-metadata-version-check \
    -jvm-target 1.8 -nowarn -cp "$cp" -d "$classes" \
    -Xnullability-annotations=@android.annotation:ignore -Xnullability-annotations=@android.support.annotation:ignore \
    -Xplugin="$out/kotlinc/kotlin-android-extensions.jar" \
    -P plugin:org.jetbrains.kotlin.android:package=com.dralenex.teacher \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$base/src/main/res" \
    $(cat "$list")
  grep '\.java$' "$list" > "$out/java-sources.txt"
  javac -nowarn -encoding UTF-8 -source 1.8 -target 1.8 -Xlint:none -Xmaxerrs 100000 -proc:none \
    -cp "$classes:$cp" -d "$classes" @"$out/java-sources.txt" > "$out/javac.log" 2>&1 || rc=$?
  grep -v '^warning: \[options\]\|^Note: \|^1 warning' "$out/javac.log" >&2 || true
  exit "${rc:-0}"
  ;;
compile-tests)
  mkdir -p "$out/test-classes"
  find src/test/java stubs/server/java -name '*.java' 2>/dev/null > "$out/test-sources.txt" || true
  [ -s "$out/test-sources.txt" ] || exit 0
  cp -r src/test/resources/. "$out/test-classes/" 2>/dev/null || true
  javac -nowarn -encoding UTF-8 -source 1.8 -target 1.8 -Xlint:none -proc:none \
    -cp "$3:$out/aar-classes.jar" -d "$out/test-classes" @"$out/test-sources.txt"
  ;;
esac
