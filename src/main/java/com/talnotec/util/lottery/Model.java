/*
 * A plain holder with one package-private string array and no methods.
 */
package com.talnotec.util.lottery;

/**
 * Holds the prize data array that JcMinPrizeDataModel$1 files under key "-1".
 */
class Model {
    String[] prizeData;
}
