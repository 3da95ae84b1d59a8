-- The database of the job-state (007) and monitor-info (008) services, and the account that
-- conf/dbconfig.xml names.
CREATE DATABASE IF NOT EXISTS executionresultrepository;

CREATE TABLE IF NOT EXISTS executionresultrepository.jobstate (
	jobid VARCHAR(64) PRIMARY KEY,
	state VARCHAR(32),
	csName VARCHAR(128)
);

CREATE TABLE IF NOT EXISTS executionresultrepository.monitorinfo (
	monitorid INT AUTO_INCREMENT PRIMARY KEY,
	nodeId VARCHAR(64),
	jobId VARCHAR(64),
	nodeStatus VARCHAR(16)
);

CREATE USER IF NOT EXISTS 'sdp'@'localhost' IDENTIFIED BY 'sdp';
CREATE USER IF NOT EXISTS 'sdp'@'127.0.0.1' IDENTIFIED BY 'sdp';
GRANT ALL ON executionresultrepository.* TO 'sdp'@'localhost';
GRANT ALL ON executionresultrepository.* TO 'sdp'@'127.0.0.1';
