-- Schema and data of the asset "babyblossoms", the SQLite file that DatabaseHandlernew copies into
-- the app's database folder. The build makes the asset from this script with sqlite3.
PRAGMA user_version = 1;

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE userdetails (
    b_id INTEGER PRIMARY KEY AUTOINCREMENT,
    b_name TEXT,
    b_dob TEXT,
    age TEXT,
    b_age INTEGER,
    image TEXT,
    gender TEXT
);

-- vacc_dos is the age in days at which the dose is due; vacc_dup_name is shared by the doses of one vaccine.
CREATE TABLE VaccinationDetails (
    vacc_id INTEGER PRIMARY KEY,
    vacc_name TEXT,
    vacc_dos INTEGER,
    vacc_type TEXT,
    vacc_description TEXT,
    vacc_fullname TEXT,
    vacc_dup_name TEXT
);

CREATE TABLE uservacc (
    b_name TEXT,
    vacc_id INTEGER,
    vacc_dose INTEGER
);

CREATE TABLE names (
    name TEXT,
    meaning TEXT,
    gender TEXT
);

CREATE TABLE babynamez (
    names TEXT
);

-- Rows stand in order of the due age, as getVaccRem takes the first row past the baby's age.
INSERT INTO VaccinationDetails VALUES
 (1, 'BCG', 0, 'Injection', 'Given at birth against tuberculosis, in the left upper arm.', 'Bacillus Calmette-Guerin', 'BCG'),
 (2, 'OPV 0', 0, 'Oral', 'Birth dose of the oral polio drops.', 'Oral Polio Vaccine', 'OPV'),
 (3, 'Hep B 1', 0, 'Injection', 'First dose against hepatitis B, within a day of birth.', 'Hepatitis B Vaccine', 'Hep B'),
 (4, 'DTP 1', 42, 'Injection', 'First dose against diphtheria, tetanus and whooping cough.', 'Diphtheria, Tetanus and Pertussis Vaccine', 'DTP'),
 (5, 'IPV 1', 42, 'Injection', 'First dose of the injected polio vaccine.', 'Inactivated Polio Vaccine', 'IPV'),
 (6, 'Hep B 2', 42, 'Injection', 'Second dose against hepatitis B.', 'Hepatitis B Vaccine', 'Hep B'),
 (7, 'Hib 1', 42, 'Injection', 'First dose against Haemophilus influenzae type b, a cause of meningitis.', 'Haemophilus Influenzae Type b Vaccine', 'Hib'),
 (8, 'PCV 1', 42, 'Injection', 'First dose against pneumococcal pneumonia and meningitis.', 'Pneumococcal Conjugate Vaccine', 'PCV'),
 (9, 'Rotavirus 1', 42, 'Oral', 'First dose of the drops against rotavirus diarrhoea.', 'Rotavirus Vaccine', 'Rotavirus'),
 (10, 'DTP 2', 70, 'Injection', 'Second dose against diphtheria, tetanus and whooping cough.', 'Diphtheria, Tetanus and Pertussis Vaccine', 'DTP'),
 (11, 'IPV 2', 70, 'Injection', 'Second dose of the injected polio vaccine.', 'Inactivated Polio Vaccine', 'IPV'),
 (12, 'Hib 2', 70, 'Injection', 'Second dose against Haemophilus influenzae type b.', 'Haemophilus Influenzae Type b Vaccine', 'Hib'),
 (13, 'Rotavirus 2', 70, 'Oral', 'Second dose of the rotavirus drops.', 'Rotavirus Vaccine', 'Rotavirus'),
 (14, 'DTP 3', 98, 'Injection', 'Third dose against diphtheria, tetanus and whooping cough.', 'Diphtheria, Tetanus and Pertussis Vaccine', 'DTP'),
 (15, 'IPV 3', 98, 'Injection', 'Third dose of the injected polio vaccine.', 'Inactivated Polio Vaccine', 'IPV'),
 (16, 'Hib 3', 98, 'Injection', 'Third dose against Haemophilus influenzae type b.', 'Haemophilus Influenzae Type b Vaccine', 'Hib'),
 (17, 'PCV 2', 98, 'Injection', 'Second dose against pneumococcal disease.', 'Pneumococcal Conjugate Vaccine', 'PCV'),
 (18, 'Hep B 3', 182, 'Injection', 'Third and last dose against hepatitis B.', 'Hepatitis B Vaccine', 'Hep B'),
 (19, 'MMR 1', 274, 'Injection', 'First dose against measles, mumps and rubella.', 'Measles, Mumps and Rubella Vaccine', 'MMR'),
 (20, 'Hep A 1', 365, 'Injection', 'First dose against hepatitis A.', 'Hepatitis A Vaccine', 'Hep A'),
 (21, 'PCV Booster', 365, 'Injection', 'Booster dose against pneumococcal disease.', 'Pneumococcal Conjugate Vaccine', 'PCV'),
 (22, 'MMR 2', 456, 'Injection', 'Second dose against measles, mumps and rubella.', 'Measles, Mumps and Rubella Vaccine', 'MMR'),
 (23, 'Varicella', 456, 'Injection', 'One dose against chickenpox.', 'Varicella Vaccine', 'Varicella'),
 (24, 'DTP Booster', 487, 'Injection', 'First booster against diphtheria, tetanus and whooping cough.', 'Diphtheria, Tetanus and Pertussis Vaccine', 'DTP'),
 (25, 'Hep A 2', 548, 'Injection', 'Second dose against hepatitis A.', 'Hepatitis A Vaccine', 'Hep A'),
 (26, 'Typhoid', 730, 'Injection', 'One dose of the typhoid conjugate vaccine at two years.', 'Typhoid Conjugate Vaccine', 'Typhoid');

INSERT INTO names VALUES
 ('Aarav', 'Peaceful', 'Male'),
 ('Arjun', 'Bright and shining', 'Male'),
 ('Arnav', 'Ocean', 'Male'),
 ('Benjamin', 'Son of the right hand', 'Male'),
 ('Daniel', 'God is my judge', 'Male'),
 ('Ethan', 'Strong and firm', 'Male'),
 ('Kabir', 'Great', 'Male'),
 ('Leo', 'Lion', 'Male'),
 ('Noah', 'Rest and comfort', 'Male'),
 ('Rohan', 'Rising', 'Male'),
 ('Samuel', 'Heard by God', 'Male'),
 ('Vivaan', 'Full of life', 'Male'),
 ('Aria', 'Melody', 'Female'),
 ('Ariana', 'Most holy', 'Female'),
 ('Anaya', 'Caring', 'Female'),
 ('Chloe', 'Blooming', 'Female'),
 ('Diya', 'Lamp', 'Female'),
 ('Emma', 'Whole', 'Female'),
 ('Isha', 'Protector', 'Female'),
 ('Lily', 'Lily flower', 'Female'),
 ('Maya', 'Illusion', 'Female'),
 ('Olivia', 'Olive tree', 'Female'),
 ('Sara', 'Princess', 'Female'),
 ('Zoya', 'Alive', 'Female');

INSERT INTO babynamez SELECT name FROM names ORDER BY name;
