package com.ixvovo.mmrmtransactionapi.model.backend;

/**
 * One entry (item) of a transaction: its title, unit price, quantity and total.
 */
public class TransactionEntryBean {
    private String title;
    private String price;
    private int quantity;
    private String total;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getTotal() {
        return total;
    }
}
