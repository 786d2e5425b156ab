/*
 * Drives the console's collection helpers directly on lists of form objects, with no server:
 * ConfigFileHelper.sort and filter, and the scrollView and searchView paging of a
 * GenericCollectionAction on a device collection form. Two helpers build device rows from names
 * and map any row back to its key property, so each assertion compares plain lists of strings.
 */
package com.ibm.datapower.dmi.console;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.ibm.datapower.dmi.console.form.DeviceCollectionForm;
import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.DomainDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm;
import com.ibm.datapower.dmi.console.form.TaskDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.action.GenericCollectionAction;

/** The sorting, paging and searching the console's collection pages rest on. */
public class CollectionRulesTest {

    /**
     * Reads the key shown for each row by its form type: name for devices and domains, refId for
     * tasks, versionNumber otherwise, so a row of any other type fails the last cast with a
     * ClassCastException.
     */
    private static List<String> names(List rows) {
        List<String> names = new ArrayList<String>();
        for (Object row : rows) {
            names.add(row instanceof DeviceDetailForm ? ((DeviceDetailForm) row).getName()
                    : row instanceof TaskDetailForm ? ((TaskDetailForm) row).getRefId()
                    : row instanceof DomainDetailForm ? ((DomainDetailForm) row).getName()
                    : ((ManagedSetDomainVersionDetailForm) row).getVersionNumber());
        }
        return names;
    }

    @Test
    public void sortsByAPropertyNumbersAsNumbersTextsWithoutCase() {
        List versions = new ArrayList();
        for (String number : new String[] { "2", "10", "1" }) {
            ManagedSetDomainVersionDetailForm version = new ManagedSetDomainVersionDetailForm();
            version.setVersionNumber(number);
            versions.add(version);
        }
        // DSC and DESC both give descending order, and versionNumber is compared as a number, so
        // 10 ranks above 2 rather than below it as text would put it.
        assertEquals(Arrays.asList("10", "2", "1"), names(ConfigFileHelper.sort(versions, "versionNumber", "DSC")));
        assertEquals(Arrays.asList("10", "2", "1"), names(ConfigFileHelper.sort(versions, "versionNumber", "DESC")));
        assertEquals(Arrays.asList("1", "2", "10"), names(ConfigFileHelper.sort(versions, "versionNumber", "ASC")));

        List tasks = new ArrayList();
        for (String id : new String[] { "12", "9" }) {
            TaskDetailForm task = new TaskDetailForm();
            task.setRefId(id);
            // taskId holds the number as padNumber returns it for 100, and sorting on it is
            // expected to give 9 before 12, the numeric order rather than the text order.
            task.setTaskId(DataPowerUtilities.padNumber(Integer.parseInt(id), 100));
            tasks.add(task);
        }
        assertEquals(Arrays.asList("9", "12"), names(ConfigFileHelper.sort(tasks, "taskId", "ASC")));

        List devices = devices("b", "A", "c");
        assertEquals(Arrays.asList("A", "b", "c"), names(ConfigFileHelper.sort(devices, "name", "ASC")));

        List domains = new ArrayList();
        for (String name : new String[] { "orders", "default" }) {
            DomainDetailForm domain = new DomainDetailForm();
            domain.setName(name);
            domains.add(domain);
        }
        // Domain forms are sorted on versionNumber here, and the expected list is the input order,
        // which is also descending name order.
        assertEquals(Arrays.asList("orders", "default"), names(ConfigFileHelper.sort(domains, "versionNumber", "DESC")));
    }

    @Test
    public void filterKeepsTheOneBasedWindowOfRows() {
        List rows = devices("a", "b", "c", "d", "e");
        // Bounds are one-based and inclusive: rows 2 to 4 of a to e are b, c and d.
        assertEquals(Arrays.asList("b", "c", "d"), names(ConfigFileHelper.filter(rows, 2, 4)));
        // An upper bound past the end is cut to the last row, so 4 to 20 gives d and e.
        assertEquals(Arrays.asList("d", "e"), names(ConfigFileHelper.filter(rows, 4, 20)));
        // A lower bound past the last row, 6 with five rows, gives an empty list.
        assertEquals(0, ConfigFileHelper.filter(rows, 6, 10).size());
    }

    @Test
    public void pagesAndSearchesTheRowsOfACollection() {
        String[] names = new String[45];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.format("n%02d", i);
        }
        DeviceCollectionForm form = new DeviceCollectionForm();
        form.setContents(devices(names));
        form.setQueryResultList(form.getContents());
        GenericCollectionAction action = new GenericCollectionAction() {
        };
        // With 45 rows, one Next moves to page 2, whose first row is row 21, n20, so a page here
        // holds 20 rows.
        action.scrollView(form, "Next");
        assertEquals("2", form.getPageNumber());
        assertEquals(21, form.getLowerBound());
        assertEquals("n20", names(form.getSubsetList()).get(0));
        action.scrollView(form, "Next");
        assertEquals(Arrays.asList("n40", "n41", "n42", "n43", "n44"), names(form.getSubsetList()));
        // A third Next on the last page, rows 41 to 45, leaves the upper bound at 45, and Previous
        // goes back to page 2, which ends at row 40.
        action.scrollView(form, "Next");
        assertEquals(45, form.getUpperBound());
        action.scrollView(form, "Previous");
        assertEquals(40, form.getUpperBound());

        // The pattern n1? matches n10 to n19, ten rows, and a search returns to page 1.
        form.setSearchPattern("n1?");
        action.searchView(form);
        assertEquals("10", form.getFilteredRows());
        assertEquals("1", form.getPageNumber());
        assertEquals("n10", names(form.getSubsetList()).get(0));
    }

    private static List devices(String... names) {
        List devices = new ArrayList();
        for (String name : names) {
            DeviceDetailForm device = new DeviceDetailForm();
            device.setName(name);
            devices.add(device);
        }
        return devices;
    }
}
