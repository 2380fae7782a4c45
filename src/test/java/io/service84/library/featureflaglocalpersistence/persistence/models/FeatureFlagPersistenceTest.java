/*
 * Checks the flag entities against an in-memory JPA setup: lookup by unique name, lookup and
 * update of global values, metamodel-based specifications, per-user values and auditing. Each test
 * runs in a transaction that is rolled back at the end. Where Envers history must be written, the
 * test commits part-way and starts a new transaction.
 */
package io.service84.library.featureflaglocalpersistence.persistence.models;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.util.ReflectionTestUtils.getField;

import io.service84.library.featureflaglocalpersistence.Example;
import io.service84.library.featureflaglocalpersistence.persistence.repositories.FlagRepository;
import io.service84.library.featureflaglocalpersistence.persistence.repositories.FlagValueRepository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;

import org.hibernate.envers.AuditReaderFactory;
import org.hibernate.envers.query.AuditEntity;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.orm.jpa.DataJpaTest;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.test.context.transaction.TestTransaction;

@DataJpaTest
class FeatureFlagPersistenceTest {
    @Autowired
    private FlagRepository flags;
    @Autowired
    private FlagValueRepository values;
    @Autowired
    private EntityManager entityManager;

    @Test
    void flagsAreFoundByUniqueName() {
        Flag flag = flags.save(new Flag("first"));

        // Inside one persistence context the repository returns the same managed instance, so
        // identity, not just equality, holds.
        assertSame(flag, flags.getByName("first").orElseThrow());
        assertTrue(flags.getByName("unknown").isEmpty());
        // saveAndFlush forces the INSERT right away, so the unique-name constraint fails here.
        // Spring translates that failure into DataIntegrityViolationException.
        assertThrows(DataIntegrityViolationException.class, () -> flags.saveAndFlush(new Flag("first")));
    }

    @Test
    void globalValueIsFoundByFlagAndUpdated() {
        Flag flag = flags.save(new Flag("global"));
        FlagValue value = values.save(new FlagValue(flag, true));

        // A flag saved without any FlagValue gives an empty Optional rather than an exception.
        assertTrue(values.getByFlag(flags.save(new Flag("unset"))).isEmpty());
        value.setValue(false);
        values.saveAndFlush(value);
        // Clearing the context forces the next lookup to reload from the database, proving the
        // update was written and not just changed in memory.
        entityManager.clear();
        assertFalse(values.getByFlag(flag).orElseThrow().getValue());
    }

    @Test
    void specificationOnMetamodelSelectsValuesThatAreOn() {
        FlagValue on = values.save(new FlagValue(flags.save(new Flag("on")), true));
        values.save(new FlagValue(flags.save(new Flag("off")), false));

        // Only the "on" value matches the isTrue predicate, so the list holds exactly that one
        // entity.
        assertEquals(List.of(on), values.findAll((root, query, builder) -> builder.isTrue(root.get(FlagValue_.value))));
    }

    @Test
    void userValuesAreFoundByFlagAndUser() {
        Flag flag = flags.save(new Flag("user"));
        entityManager.persist(new FlagUserValue(flag, "alice", true));
        entityManager.persist(new FlagUserValue(flag, "bob"));

        assertTrue(Example.userValue(entityManager, flag, "alice").getValue());
        assertFalse(Example.userValue(entityManager, flag, "bob").getValue());
        // Persisting with a null user is expected to fail with PersistenceException.
        assertThrows(PersistenceException.class, () -> entityManager.persist(new FlagUserValue(flag, null)));
    }

    @Test
    void savedValueIsAudited() {
        // The flush runs the INSERT, and the auditing listener sets the audit fields on the
        // entity.
        FlagValue value = values.saveAndFlush(new FlagValue(flags.save(new Flag("audited")), true));

        String user = System.getProperty("user.name");
        // No getters exist for the audit fields, so they are read by reflection using the
        // metamodel's field-name constants.
        assertEquals(user, getField(value, FlagValue_.CREATED_BY));
        assertEquals(user, getField(value, FlagValue_.MODIFIED_BY));
        assertNotNull(getField(value, FlagValue_.CREATED_DATE));
        assertNotNull(getField(value, FlagValue_.MODIFIED_DATE));
    }

    @Test
    void changedValueHasRevisionHistory() {
        FlagValue value = values.save(new FlagValue(flags.save(new Flag("history")), true));
        // Envers writes audit rows only when a transaction commits, so each change is committed on
        // its own to produce two revisions.
        commit();
        value.setValue(false);
        values.save(value);
        commit();

        // The flags true, false select entities only and leave out deletions. Revisions come in
        // order, so the projected values read true, then false.
        assertEquals(List.of(true, false), AuditReaderFactory.get(entityManager).createQuery()
                .forRevisionsOfEntity(FlagValue.class, true, false)
                .addProjection(AuditEntity.property(FlagValue_.VALUE))
                .add(AuditEntity.id().eq(getField(value, FlagValue_.ID)))
                .getResultList());
    }

    /**
     * Commits the current test transaction instead of rolling it back, then opens a new one so the
     * rest of the test still runs inside a transaction.
     */
    private static void commit() {
        TestTransaction.flagForCommit();
        TestTransaction.end();
        TestTransaction.start();
    }
}
