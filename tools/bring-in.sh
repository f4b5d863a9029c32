#!/bin/bash
# Finds which files of tools/pending-sources.txt compile now and takes them off the list.
# Run from inside your worktree (it edits tools/pending-sources.txt there; review and commit the change).
# It tries all pending files, then puts back every file with an error, until the build compiles.
wt=$(git rev-parse --show-toplevel) || exit 1
cd "$wt"
list=tools/pending-sources.txt
keep=$(mktemp)
cp $list $keep
# candidates: every pending file, unless limited by a path prefix given as $1 (e.g. nz/co/garlerex/android/framework/)
if [ -n "$1" ]; then grep -v "^$1" $keep > $list; else : > $list; fi
for i in $(seq 1 25); do
  mvn -B -q compile > /tmp/bring-in-$$.log 2>&1; rc=$?
  bad=$(grep -oE "^\[ERROR\] $wt/target/main-src/[^:]+\.(kt|java)" /tmp/bring-in-$$.log | sed "s|^\[ERROR\] $wt/target/main-src/||" | sort -u)
  n=$(echo "$bad" | grep -c .)
  echo "round $i: $n files with errors"
  if [ "$n" = 0 ]; then
    if [ $rc != 0 ]; then echo "build fails outside the pending files:"; grep '^\[ERROR\]' /tmp/bring-in-$$.log | head -30; cp $keep $list; exit 1; fi
    break
  fi
  (cat $list; echo "$bad") | sort -u > $list.new; mv $list.new $list
done
echo "taken off the list:"; comm -23 <(sort $keep) <(sort $list)
rm -f $keep
