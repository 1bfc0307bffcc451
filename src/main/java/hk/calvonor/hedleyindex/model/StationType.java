/*
 * Three station categories: typeOf maps descriptive type text to a constant, and instance methods
 * give an icon resource and localized names. The names come from AppMessageManager, so it must
 * already be injected.
 */
package hk.calvonor.hedleyindex.model;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.language.AppMessageManager;

public enum StationType {
    Roadside, Urban, Rural;

    public static StationType typeOf(String type) {
        // Only these three phrases match, ignoring case; other text returns null and null text
        // throws NullPointerException.
        if(type.equalsIgnoreCase("Urban Rooftop Station")) {
            return Urban;
        } else if (type.equalsIgnoreCase("Roadside Station")) {
            return Roadside;
        } else if (type.equalsIgnoreCase("Rural Station")) {
            return Rural;
        } else {
            return null;
        }
    }

    public int getImageRes(){
        if(this == Roadside){
            return R.drawable.ic_roadside;
        }else if(this == Urban){
            return R.drawable.ic_rooftop;
        }else{
            return R.drawable.ic_rural;
        }
    }

    public String getName(){
        if(this == Roadside){
            // Each name is looked up at call time, so it follows the current locale of the
            // injected Application.
            return AppMessageManager.getInstance().getMessage(R.string.station_roadside);
        }else if(this == Urban){
            return AppMessageManager.getInstance().getMessage(R.string.station_rooftop);
        }else if(this == Rural){
            return AppMessageManager.getInstance().getMessage(R.string.station_rural);
        }
        return "";
    }

    public String getShortName(){
        if(this == Roadside){
            return AppMessageManager.getInstance().getMessage(R.string.station_roadside_short);
        }else if(this == Urban){
            return AppMessageManager.getInstance().getMessage(R.string.station_rooftop_short);
        }else if(this == Rural){
            return AppMessageManager.getInstance().getMessage(R.string.station_rural_short);
        }
        return "";
    }
}
