/*
 * Checks OfficerDailyConfig, taken from an OfficerDailyAPI started for agency CFG01. Configured
 * lists, action types, ticket type maps, settings and monitored locations are saved through it and
 * read back. The handler given to startOfficerDaily is wrapped by TestDatabase.recorder, and the
 * commands it receives end up in the shared seen list, so a test can check what a call sent. Lists
 * are expected to hold only the agency's items that are not flagged deleted, sorted by
 * description. Some checks read back through ConfigDAO, system properties or a file under c:/data
 * instead of through config.
 */
package com.garvilia.officerdaily.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvilia.domain.ConfiguredList;
import com.garvilia.officerdaily.dao.TestDatabase;
import com.garvilia.officerdaily.dao.command.DataCommand;
import com.garvilia.officerdaily.dao.command.RefreshCommand;
import com.garvilia.officerdaily.dao.command.SaveCommand;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConfigurationTest {

    /**
     * Receives recorded commands; it is cleared before the refresh check so that the refresh is
     * its first entry.
     */
    private static final List<DataCommand> seen = new ArrayList<DataCommand>();
    private static OfficerDailyConfig config;

    @BeforeClass
    public static void connect() throws Exception {
        // The API is started once for the class, and config is shared by all of its tests.
        config = TestDatabase.startOfficerDaily(TestDatabase.recorder(seen), "CFG01").getOdConfig();
    }

    /** Saves item with that ori, name and description through saveConfigItem. */
    private static ConfiguredList item(ConfiguredList item, String ori, String description, String deletedFlag) throws Exception {
        // Each ConfiguredList type declares its own setters, so they are looked up on the runtime
        // class: setOri gets the ori, and both setName and setDescription get the description.
        for (String setter : new String[] {"setOri", "setName", "setDescription"}) {
            item.getClass().getMethod(setter, String.class).invoke(item, setter.equals("setOri") ? ori : description);
        }
        item.getClass().getMethod("setDeletedFlag", String.class).invoke(item, deletedFlag);
        // Callers get back the object that saveConfigItem returns, not the argument.
        return config.saveConfigItem(item);
    }

    /** Two items of the ori out of order, a deleted one and another agency's. */
    private static void fill(Class<? extends ConfiguredList> type) throws Exception {
        // getDeclaredConstructor().newInstance() needs an accessible no-argument constructor on
        // each type passed in.
        item(type.getDeclaredConstructor().newInstance(), "CFG01", "Bravo", "N");
        item(type.getDeclaredConstructor().newInstance(), "CFG01", "Alpha", "N");
        item(type.getDeclaredConstructor().newInstance(), "CFG01", "Charlie", "Y");
        item(type.getDeclaredConstructor().newInstance(), "CFG99", "Delta", "N");
    }

    @Test
    public void listsHoldTheAgencysItemsInOrder() throws Exception {
        // The two arrays are matched by index, so types[i] must be the class whose list sits at
        // lists[i].
        Class[] types = {Shift.class, District.class, Assignment.class, Supervisor.class, EventType.class, EventRole.class,
            ActionCategory.class, TimeCategory.class, TimeCategoryReportType.class, MonitoredLocation.class};
        for (Class type : types) {
            fill(type);
        }
        List[] lists = {config.getShiftList(), config.getDistrictList(), config.getAssignmentList(), config.getSupervisorList(),
            config.getEventTypesList(), config.getEventRolesList(), config.getActionCategories(), config.getTimeCategoryList(),
            config.getTimeReportTypes(), config.getMonitoredLocationsList()};
        for (int i = 0; i < types.length; i++) {
            // The simple name labels a failure; each list must show only Alpha and Bravo in order,
            // leaving out the deleted Charlie and CFG99's Delta.
            assertEquals(types[i].getSimpleName(), "[Alpha, Bravo]", lists[i].toString());
        }
        TimeCategory echo = new TimeCategory();
        echo.setOri("CFG01");
        echo.setDescription("Echo");
        // saveTimeCategory adds to the list, and Echo sorts after the two filled items.
        config.saveTimeCategory(echo);
        assertEquals("[Alpha, Bravo, Echo]", config.getTimeCategoryList().toString());

        // Found by the name BRAVO even though fill set the name to Bravo.
        EventType bravo = config.getEventType("BRAVO");
        bravo.setActive(false);
        config.updateEventType(bravo);
        // With true only active types are listed; with false the inactive Bravo is counted as
        // well, giving 2.
        assertEquals("[Alpha]", config.getEventTypesList(true).toString());
        assertEquals(2, config.getEventTypesList(false).size());
        // The true argument creates a missing type with config's ori, CFG01, and it then appears
        // in the list; without that argument an unknown name gives null, as Quiet shows.
        EventType noise = config.getEventType("Noise", true);
        assertEquals("CFG01", noise.getOri());
        assertTrue(config.getEventTypesList().toString().contains("Noise"));
        assertNull(config.getEventType("Quiet"));
    }

    @Test
    public void actionTypesAndTicketMapsComeThroughTheDailyDao() throws Exception {
        ActionCategory traffic = ActionCategory.createActionCategory("TRF", "Traffic");
        traffic.setOri("CFG01");
        // The objects returned by saveActionCategory and saveActionType replace the local ones, so
        // later links use their ids.
        traffic = config.saveActionCategory(traffic);
        ActionType warning = ActionType.createActionType(traffic, "WRN", "Warning");
        warning.setOri("CFG01");
        // The category link is also set by id, taken from the saved category.
        warning.setActionCategoryId(traffic.getId());
        warning = config.saveActionType(warning);
        // A null category gives an action type that appears in the full list but not in traffic's
        // list.
        ActionType arrest = ActionType.createActionType(null, "ARR", "Arrest");
        arrest.setOri("CFG01");
        config.saveActionType(arrest);
        ActionType gone = ActionType.createActionType(traffic, "OLD", "Old");
        gone.setOri("CFG01");
        gone.setDeletedFlag("Y");
        config.saveActionType(gone);

        // The deleted Old type is left out, and the rest sort by description.
        assertEquals("[Arrest, Warning]", config.getActionTypes().toString());
        assertEquals("[Warning]", config.getActionTypes(traffic).toString());
        warning.setDescription("Verbal warning");
        config.updateActionType(warning);
        assertEquals("Verbal warning", config.getActionType(warning.getId()).getDescription());
        traffic.setDescription("Traffic control");
        config.updateActionCategory(traffic);
        assertTrue(config.getActionCategories().toString().contains("Traffic control"));

        // No deletedFlag is set on this map, yet it still counts; the map flagged Y is left out,
        // giving a size of 1.
        TicketTypeMap unflagged = new TicketTypeMap();
        unflagged.setORI("CFG01");
        unflagged.setTicketTypeCode("SPD");
        unflagged.setActionType(warning);
        config.updateTicketTypeMap(unflagged);
        TicketTypeMap deleted = new TicketTypeMap();
        deleted.setORI("CFG01");
        deleted.setDeletedFlag("Y");
        config.updateTicketTypeMap(deleted);
        List<TicketTypeMap> maps = config.getTicketTypeMaps();
        assertEquals(1, maps.size());
        TicketTypeMap stored = maps.get(0);
        // The stored map's action type reads back with the description set by updateActionType.
        assertEquals("Verbal warning", stored.getActionType().getDescription());
        stored.setTicketTypeCode("SPD2");
        // updateTicketTypeMap both inserts new maps and updates a loaded one.
        config.updateTicketTypeMap(stored);
        assertEquals("SPD2", config.getTicketTypeMaps().get(0).getTicketTypeCode());
    }

    @Test
    public void settingsLocationsAndCacheChange() throws Exception {
        OfficerDailyConfigSettings s = new OfficerDailyConfigSettings();
        s.setOri("CFG02");
        // CFG02's settings are saved straight through a handler, changed through config, and read
        // back through ConfigDAO's static lookup.
        s = (OfficerDailyConfigSettings) TestDatabase.handler().processCommand(SaveCommand.create(s, false));
        s.setSummaryLabel("Address");
        config.updateConfigSettings(s);
        assertEquals("Address", ConfigDAO.getConfigData("CFG02").getSummaryLabel());

        MonitoredLocation school = new MonitoredLocation();
        school.setOri("CFG03");
        school.setDescription("School");
        // Adding and removing reach storage: a fresh ConfigDAO first sees School and then an empty
        // list.
        config.addMonitoredLocation(school);
        assertEquals("[School]", new ConfigDAO().getMonitoredLocationsList("CFG03").toString());
        config.removeMonitoredLocation(school);
        assertTrue(new ConfigDAO().getMonitoredLocationsList("CFG03").isEmpty());

        District north = (District) item(new District(), "CFG03", "North", "N");
        north.setDescription("North side");
        config.updateConfigItem(north);
        assertEquals("[North side]", new ConfigDAO().getDistrictList("CFG03").toString());

        // Clearing first makes the refresh the first command recorded.
        seen.clear();
        config.refreshServerCache();
        assertTrue(seen.get(0) instanceof RefreshCommand);

        // saveConfigData writes c:/data/odconfig.xml, so the directory must exist first.
        new File("c:/data").mkdirs();
        config.setAgencyName("County Sheriff");
        ConfigDAO.saveConfigData(config);
        // The file is read back as text and must hold the agency name as an agencyName element.
        assertTrue(new String(Files.readAllBytes(new File("c:/data/odconfig.xml").toPath())).contains("<agencyName>County Sheriff</agencyName>"));
    }

    @Test
    public void servicesAnswerForTheAgency() {
        // Equipment types come from a system property keyed by ori and are split on commas;
        // without the property the list is null.
        System.setProperty("equipment.types.CFG01", "Vest,Radio");
        assertEquals("[Vest, Radio]", config.getEquipmentTypeList().toString());
        System.clearProperty("equipment.types.CFG01");
        assertNull(config.getEquipmentTypeList());

        // Only the value true enables event import; false and an absent property both read as
        // disabled.
        System.setProperty("appconfig.EventImporter", "true");
        assertTrue(OfficerDailyAPI.getEventImportEnabled());
        System.setProperty("appconfig.EventImporter", "false");
        assertFalse(OfficerDailyAPI.getEventImportEnabled());
        System.clearProperty("appconfig.EventImporter");
        assertFalse(OfficerDailyAPI.getEventImportEnabled());
    }
}
