#!/usr/bin/env bash
# Starts the MariaDB server of the job-state and monitor-info services on 127.0.0.1:3306, its
# data under work/mariadb, and creates their database from db/executionresultrepository.sql.
# Installs Debian's mariadb-server when it is missing. Runs as root.
set -euo pipefail
cd "$(dirname "$0")/.."
command -v mariadbd >/dev/null || { apt-get update -q && apt-get install -y -q mariadb-server; }
data="$PWD/work/mariadb"
socket="$data/mariadb.sock"
if ! mariadb --socket="$socket" -e 'select 1' >/dev/null 2>&1; then
	if [ ! -d "$data/mysql" ]; then
		mkdir -p "$data"
		mariadb-install-db --user=mysql --datadir="$data" >/dev/null
	fi
	chown -R mysql:mysql "$data"
	mariadbd --user=mysql --datadir="$data" --bind-address=127.0.0.1 --port=3306 --socket="$socket" \
		--pid-file="$data/mariadb.pid" >"$data/mariadb.log" 2>&1 &
	for _ in $(seq 60); do
		mariadb --socket="$socket" -e 'select 1' >/dev/null 2>&1 && break
		sleep 1
	done
fi
mariadb --socket="$socket" <db/executionresultrepository.sql
