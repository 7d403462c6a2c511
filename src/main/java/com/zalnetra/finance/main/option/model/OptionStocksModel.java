/*
 * Holds one list of OptionStockDetails, the shape a reply's stock list is read into.
 */
package com.zalnetra.finance.main.option.model;

import java.util.List;

/**
 * A list of stocks. The field is public and read directly; it stays null when the reply has no
 * "list".
 */
public class OptionStocksModel {

    public List<OptionStockDetails> list;
}
