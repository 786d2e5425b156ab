/*
 * Part of the stand-in of WebSphere's persistence manager (not the product's code): the CCI record the
 * injectors, function sets and extractors pass around; set(i, v) grows the record as needed.
 */
package standin;

import java.util.ArrayList;

import javax.resource.cci.IndexedRecord;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class IndexedRecordImpl extends ArrayList implements IndexedRecord {
    private static final long serialVersionUID = 1L;

    private String recordName;
    private String recordShortDescription;

    public Object set(int index, Object value) {
        while (size() <= index) {
            add(null);
        }
        return super.set(index, value);
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getRecordShortDescription() {
        return recordShortDescription;
    }

    public void setRecordShortDescription(String recordShortDescription) {
        this.recordShortDescription = recordShortDescription;
    }

    public IndexedRecordImpl clone() {
        return (IndexedRecordImpl) super.clone();
    }
}
