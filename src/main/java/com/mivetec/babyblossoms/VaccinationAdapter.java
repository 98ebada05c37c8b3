package com.mivetec.babyblossoms;

public class VaccinationAdapter {
}
