-- The accounts of the application profile sample (Account CMP bean, AccountManagerBean).
CREATE TABLE ACCOUNT (
  ACCOUNTID VARCHAR(250) NOT NULL PRIMARY KEY,
  TYPE INTEGER NOT NULL,
  BALANCE DOUBLE NOT NULL,
  APR DOUBLE NOT NULL
);
