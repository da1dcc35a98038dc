package com.drararo;

import org.junit.Test;

public class ShoppingJobsTest extends ShoppingTestBase {

    @Test
    public void cart() {
        signInDemo();
        addToCart("1", 2, "[{\"attribute_id\":\"1\",\"value\":\"-1.00\"},{\"attribute_id\":\"61\",\"value\":\"90 lenses\"}]");
        addToCart("13", 1, "[]");
        openCart();
        System.out.println("SCREEN " + screen());
    }
}
