/*
 * Stand-in for the maker's equipment service client (not served by any registry). An agency's
 * equipment types come from the system property equipment.types.ORI, names separated by commas;
 * an ori without it throws, as an unreachable service would.
 */
package com.garvilia.equipment.domain;

import java.util.ArrayList;

public class EquipmentClient {

    public static ArrayList<EquipmentType> getEquipmentTypeList(String ori) throws Exception {
        String names = System.getProperty("equipment.types." + ori);
        if (names == null) {
            throw new Exception("Equipment service not reachable for ori " + ori);
        }
        ArrayList<EquipmentType> types = new ArrayList<EquipmentType>();
        for (String name : names.split(",")) {
            types.add(EquipmentType.create(name.trim()));
        }
        return types;
    }
}
