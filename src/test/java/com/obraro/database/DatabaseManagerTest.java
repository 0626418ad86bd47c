/*
 * Checks DatabaseManager.queryObjectList on the floors table. Two rows are inserted through
 * insertRow and read back as ProductFloorItem objects, one per row, with each selected column
 * landing in the matching field.
 */
package com.obraro.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.obraro.response.ProductFloorItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Test
    public void queryObjectListGivesOneObjectPerRow() {
        DatabaseManager manager = DatabaseManager.getInstance();
        // Emptying the table first keeps rows from elsewhere out of the count.
        manager.clearTable(DatabaseHelper.floorsTable);
        manager.insertRow(DatabaseHelper.floorsTable, null, row("新手专享", "P1", "C1"));
        manager.insertRow(DatabaseHelper.floorsTable, null, row("推荐", "P2", "C2"));

        // The selected column names match ProductFloorItem's fields, and order by _id keeps the
        // two rows in the order they were inserted.
        List<ProductFloorItem> items = manager.queryObjectList(
                "select floorName, productName, productCode from " + DatabaseHelper.floorsTable + " order by _id",
                null, ProductFloorItem.class);

        assertEquals(2, items.size());
        assertEquals("新手专享", items.get(0).getFloorName());
        assertEquals("P1", items.get(0).getProductName());
        assertEquals("C1", items.get(0).getProductCode());
        assertEquals("推荐", items.get(1).getFloorName());
        assertEquals("P2", items.get(1).getProductName());
        assertEquals("C2", items.get(1).getProductCode());
    }

    /**
     * The keys are the column names that the query selects.
     */
    private static ContentValues row(String floorName, String productName, String productCode) {
        ContentValues values = new ContentValues();
        values.put("floorName", floorName);
        values.put("productName", productName);
        values.put("productCode", productCode);
        return values;
    }
}
