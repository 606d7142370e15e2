CREATE TABLE IF NOT EXISTS tbl_session (id INTEGER PRIMARY KEY, date TEXT, time_start TEXT, time_end TEXT, session_code TEXT, track TEXT, lecture TEXT, room TEXT, state INTEGER, abstract TEXT, speaker TEXT, related_session TEXT, notes TEXT, rate INTEGER, ratestatus INTEGER, detailed_schedule TEXT, deleted TEXT, event_id TEXT);
CREATE TABLE IF NOT EXISTS tbl_email (email_add TEXT DEFAULT '');
INSERT INTO tbl_email DEFAULT VALUES;
CREATE TABLE IF NOT EXISTS tbl_ads (id TEXT PRIMARY KEY, url TEXT, name TEXT);
CREATE TABLE IF NOT EXISTS tbl_profile (id INTEGER PRIMARY KEY AUTOINCREMENT, first_name TEXT, middle_initial TEXT, last_name TEXT, email TEXT, mobile_number TEXT, prc_number TEXT, designation TEXT, status TEXT);
CREATE TABLE IF NOT EXISTS tbl_speakers (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, specialty TEXT, picture TEXT, details TEXT);
CREATE TABLE IF NOT EXISTS tbl_titles (title_id TEXT PRIMARY KEY, title_text TEXT, page TEXT);
CREATE TABLE IF NOT EXISTS tbl_names (name_id TEXT PRIMARY KEY, name_text TEXT, title_id TEXT);
CREATE TABLE IF NOT EXISTS tbl_detailed_schedule (id TEXT PRIMARY KEY, session_code TEXT, time TEXT, detail TEXT);
