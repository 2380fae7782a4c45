/*
 * Persists a feature flag identified by a non-null name that the schema keeps unique, with a UUID
 * key generated by Hibernate and a revision history kept by Envers.
 */
package io.service84.library.featureflaglocalpersistence.persistence.models;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.envers.Audited;

@Entity
@Audited
public class Flag {
    @Id
    @GeneratedValue(
            generator = "UUID"
    )
    @GenericGenerator(
            name = "UUID",
            strategy = "org.hibernate.id.UUIDGenerator"
    )
    private UUID id;
    @Column(
            nullable = false,
            unique = true
    )
    private String name;

    /**
     * JPA needs this no-argument constructor to build instances when it loads rows.
     */
    protected Flag() {
    }

    public Flag(String name) {
        this.name = name;
    }
}
