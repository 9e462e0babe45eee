PRAGMA user_version = 20210629;
