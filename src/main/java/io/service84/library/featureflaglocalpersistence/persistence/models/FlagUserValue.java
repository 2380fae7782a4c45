/*
 * Maps one boolean setting of a flag for one user identity to a table row, with both JPA auditing
 * and Hibernate Envers history. Spring Data's AuditingEntityListener fills the creator and
 * modifier fields, so the constructors set only the flag, the user and the value. The flag and the
 * user can't be changed after construction; only the value has a setter.
 */
package io.service84.library.featureflaglocalpersistence.persistence.models;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.envers.Audited;
import org.springframework.data.annotation.CreatedBy;
import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.annotation.LastModifiedBy;
import org.springframework.data.annotation.LastModifiedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

@Entity
@EntityListeners(AuditingEntityListener.class)
@Audited
public class FlagUserValue {
    /**
     * The listener writes these four audit fields on insert and update, and no getters expose
     * them.
     */
    @CreatedBy
    private String createdBy;
    @CreatedDate
    private LocalDateTime createdDate;
    @LastModifiedBy
    private String modifiedBy;
    @LastModifiedDate
    private LocalDateTime modifiedDate;
    /**
     * Hibernate's UUIDGenerator assigns the id when the row is first persisted, so a newly built
     * instance has a null id.
     */
    @Id
    @GeneratedValue(
            generator = "UUID"
    )
    @GenericGenerator(
            name = "UUID",
            strategy = "org.hibernate.id.UUIDGenerator"
    )
    private UUID id;
    @ManyToOne
    private Flag flag;
    /**
     * The identity is stored as a non-null VARCHAR(512) column.
     */
    @Column(
            nullable = false,
            columnDefinition = "VARCHAR(512)"
    )
    private String userIdentity;
    @Column(
            nullable = false
    )
    private Boolean value;

    protected FlagUserValue() {
    }

    /**
     * Starts the flag switched off for this user, storing Boolean.FALSE rather than leaving the
     * non-null value column empty.
     */
    public FlagUserValue(
            Flag flag,
            String user
    ) {
        this.flag = flag;
        this.userIdentity = user;
        this.value = Boolean.FALSE;
    }

    public FlagUserValue(
            Flag flag,
            String user,
            Boolean value
    ) {
        this.flag = flag;
        this.userIdentity = user;
        this.value = value;
    }

    public Flag getFlag() {
        return flag;
    }

    /**
     * Returns the userIdentity field, so queries and the metamodel must name this property
     * userIdentity, not user.
     */
    public String getUser() {
        return userIdentity;
    }

    public Boolean getValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }
}
