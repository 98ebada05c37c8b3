package com.mivetec.babyblossoms;

/**
 * Only the type of the vaccination lists' unused objAdapter field.
 */
public class VaccinationAdapter {
}
