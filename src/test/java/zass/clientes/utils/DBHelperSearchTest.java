/*
 * Checks the search history table: inserts keep duplicates, the list comes back in insertion
 * order, update and delete address rows by id, delete reports the number of rows removed, and
 * deleting the table empties the list.
 */
package zass.clientes.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import zass.clientes.bean.SearchModel;
import zass.clientes.databse.DBHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBHelperSearchTest {

    @Test
    public void searchHistory() {
        DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
        assertTrue(dbHelper.getSearchItemList().isEmpty());

        dbHelper.insertSearchData("pizza");
        dbHelper.insertSearchData("sushi");
        dbHelper.insertSearchData("pizza");
        List<SearchModel> list = dbHelper.getSearchItemList();
        assertEquals(3, list.size());
        // The second insert sitting at index 1 shows the list is returned in insertion order.
        assertEquals("sushi", list.get(1).getTitle());

        // ids are the row ids 1, 2, 3 of the fresh table
        dbHelper.updateSearchTitle("pasta", 1);
        assertEquals(Integer.valueOf(1), dbHelper.deleteSearchDataItem(2));
        // Deleting the same id twice returns 0 the second time instead of failing.
        assertEquals(Integer.valueOf(0), dbHelper.deleteSearchDataItem(2));
        list = dbHelper.getSearchItemList();
        assertEquals(2, list.size());
        assertEquals("pasta", list.get(0).getTitle());
        assertEquals("pizza", list.get(1).getTitle());

        dbHelper.deleteSearchTable();
        assertTrue(dbHelper.getSearchItemList().isEmpty());
    }
}
