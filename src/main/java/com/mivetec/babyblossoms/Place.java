package com.mivetec.babyblossoms;

import java.io.Serializable;

public class Place implements Serializable {
}
