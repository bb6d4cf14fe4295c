/*
 * Stand-in for the maker's user-manager service client (not served by any registry). The
 * personnel come from the text file named by the system property usermanager.personnel, a person
 * a line: id,name,active,deleted (active and deleted as Y or N). Without the property it throws,
 * as an unreachable service would; a file it can't read is the service's error, which comes back
 * as the only element of the list.
 */
package com.garvilia.usermanager.domain;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class UserManagerClient {

    public static final String PERSONNEL_FILE = "usermanager.personnel";

    public static List<Personnel> getPersonnel() throws Exception {
        String file = System.getProperty(PERSONNEL_FILE);
        if (file == null) {
            throw new Exception("User manager service not reachable: " + PERSONNEL_FILE + " is not set");
        }
        List people = new ArrayList();
        try {
            for (String line : Files.readAllLines(Paths.get(file))) {
                String[] f = line.split(",");
                if (f.length == 4) {
                    people.add(PersonnelImpl.create(Integer.parseInt(f[0].trim()), f[1].trim(),
                            "Y".equals(f[2].trim()), "Y".equals(f[3].trim())));
                }
            }
        } catch (Exception e) {
            people.clear();
            people.add(e);
        }
        return people;
    }
}
