#!/bin/bash
# Regenerates R (aapt over src/main/res and the libraries' res) without compiling; holds a lock
# so that tools/check.sh never reads a half-written R. Prints aapt's errors, if any.
top=$(cd "$(dirname "$0")/.." && pwd)
cd $top && flock -x /tmp/app-res.lock mvn -q -B -o -pl app generate-sources 2>&1 \
  | grep -vE '^\[0m|nothing matches overlay|^\[ERROR\]|^\s+at |^org.apache.commons.exec|^Exception in thread' | sed "s|$top/app/target/android/appres/|src/main/res/|"
