/*
 * Gson-mapped lists of index and pollutant readings as text, one list per JSON key. The index list
 * is split at position 16: the first 16 entries feed getHEIMedianHK and entries 16 onward feed
 * getHEIMedianSZ. Each method converts its entries to integers, sorts them and returns a middle
 * value. The other lists are only exposed through getters.
 */
package hk.calvonor.hedleyindex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapPollutantData implements Serializable {

    public static final long serialVersionUID = 1L;

    //Annotated fields to represent its Json counterpart
    @SerializedName("hkaqi")
    private List<String> hei;

    @SerializedName("no2")
    private List<String> no2;

    @SerializedName("o3")
    private List<String> o3;

    @SerializedName("pm10")
    private List<String> pm10;

    @SerializedName("pm25")
    private List<String> pm25;

    @SerializedName("so2")
    private List<String> so2;

    public int getHEIMedianHK() {
        // Requiring more than 16 entries, not just 16, means the HK median also returns -1 when no
        // entry follows the first 16.
        if (hei == null || hei.size() <= 16) {
            return -1;
        }

        List<Integer> heiInt = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            String item = hei.get(i);
            try {
                //Replace 12+ to 13
                if (item.equalsIgnoreCase("12+")) {
                    heiInt.add(13);
                } else {
                    heiInt.add(Integer.parseInt(item));
                }
            } catch (Exception e) {
                // Null or non-numeric entries count as 0 and take part in the sort, so they pull
                // the median down.
                heiInt.add(0);
            }
        }

       Collections.sort(heiInt, (a , b) -> a.compareTo(b));

        if (heiInt.size() == 1) {
            return heiInt.get(0);
        } else {
            // With 16 values this picks index 8, the upper of the two middle values: 1 to 16
            // sorted give 9.
            return heiInt.get(heiInt.size()/2);
        }
    }

    /**
     * Median of entries 16 up to the last entry. Returns -1 unless the list has more than 16
     * entries.
     */
    public int getHEIMedianSZ() {
        if (hei == null || hei.size() <= 16) {
            return -1;
        }

        int size = hei.size();
        List<Integer> heiInt = new ArrayList<>();
        for (int i = 16; i < size; i++) {
            String item = hei.get(i);
            try {
                //Replace 12+ to 13
                if (item.equalsIgnoreCase("12+")) {
                    heiInt.add(13);
                } else {
                    heiInt.add(Integer.parseInt(item));
                }
            } catch (Exception e) {
                heiInt.add(0);
            }
        }

        Collections.sort(heiInt, (a , b) -> a.compareTo(b));

        if (heiInt.size() == 1) {
            return heiInt.get(0);
        } else {
            return heiInt.get(heiInt.size()/2);
        }
    }

    public List<String> getHei() {
        return hei;
    }

    public List<String> getNo2() {
        return no2;
    }

    public List<String> getO3() {
        return o3;
    }

    public List<String> getPm10() {
        return pm10;
    }

    public List<String> getPm25() {
        return pm25;
    }

    public List<String> getSo2() {
        return so2;
    }

}
