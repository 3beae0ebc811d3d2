#!/bin/bash
# Quick Kotlin front-end check of the sources in the build (src/main/java less staged-out.txt, plus
# stubs/main and the generated R), without Maven. STAGED_OUT names another list of files to leave out;
# EXTRA_SRC adds source folders (e.g. stubs/server). Prints the compiler's errors; with an argument,
# only those whose path matches that regex. Needs one `mvn -q install -DskipTests` first.
#   tools/check.sh [path-regex]        e.g. tools/check.sh 'app/splash/'
set -e
top=$(cd "$(dirname "$0")/.." && pwd)
t=$top/app/target
R=~/.m2/repository/org/jetbrains
[ -s $t/cp.txt ] || (cd $top && mvn -q -B -pl app dependency:build-classpath -Dmdep.outputFile=$t/cp.txt >/dev/null)
KCP=$R/kotlin/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar:$R/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar:$R/kotlin/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar:$R/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$R/kotlin/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar:$R/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$R/kotlinx/kotlinx-coroutines-core-jvm/1.8.1/kotlinx-coroutines-core-jvm-1.8.1.jar:$R/annotations/23.0.0/annotations-23.0.0.jar
list=$(mktemp); out=$(mktemp -d)
(cd $top/src/main/java && find . -name '*.kt' -o -name '*.java' | sed 's|^\./||' | sort) | grep -vxF -f ${STAGED_OUT:-$top/staged-out.txt} | sed "s|^|$top/src/main/java/|" > $list
find $top/stubs/main $t/generated-sources/r ${EXTRA_SRC:-} -name '*.kt' -o -name '*.java' >> $list 2>/dev/null || true
P=$t/kotlin-plugins
slot() { while :; do for n in 1 2 3; do exec 9>/tmp/app-kc.$n; flock -n 9 && return; done; sleep 3; done; }
slot  # at most three checks at once
flock -s /tmp/app-res.lock java -Xmx${KC_HEAP:-2500m} -cp $KCP org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -Xnullability-annotations=@android.annotation:warn -no-stdlib -no-reflect -jvm-target 17 \
  -Xplugin=$P/kotlin-compose-compiler-plugin-embeddable.jar -Xplugin=$P/kotlin-parcelize-compiler.jar \
  -Xplugin=$R/kotlin/kotlin-serialization-compiler-plugin-embeddable/2.2.21/kotlin-serialization-compiler-plugin-embeddable-2.2.21.jar \
  -cp "$(cat $t/cp.txt)" -d $out @$list 2>&1 | sed "s|^$top/||" | { if [ -n "$1" ]; then grep -A2 -E "^[^ ]*($1)[^ ]*:[0-9]+:[0-9]+: error" || true; else cat; fi; }
[ -n "$KEEP_OUT" ] && echo "classes in $out" || rm -rf $list $out
