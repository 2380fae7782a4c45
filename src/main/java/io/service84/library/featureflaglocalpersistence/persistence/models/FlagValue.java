/*
 * Stores the global on/off value of one flag, with a required boolean and a link to the Flag it
 * belongs to. Spring's auditing listener fills in who created and last changed the row and when,
 * while Envers records each committed change as a revision.
 */
package io.service84.library.featureflaglocalpersistence.persistence.models;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToOne;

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
public class FlagValue {
    /**
     * These four fields have no setters and are filled by AuditingEntityListener on persist and
     * update, with the user names taken from the application's AuditorAware bean.
     */
    @CreatedBy
    private String createdBy;
    @CreatedDate
    private LocalDateTime createdDate;
    @LastModifiedBy
    private String modifiedBy;
    @LastModifiedDate
    private LocalDateTime modifiedDate;
    @Id
    @GeneratedValue(
            generator = "UUID"
    )
    @GenericGenerator(
            name = "UUID",
            strategy = "org.hibernate.id.UUIDGenerator"
    )
    private UUID id;
    /**
     * A one-to-one link, so each FlagValue row points at a single Flag.
     */
    @OneToOne
    private Flag flag;
    @Column(
            nullable = false
    )
    private Boolean value;

    /**
     * Used only by JPA when loading rows.
     */
    protected FlagValue() {
    }

    public FlagValue(
            Flag flag,
            Boolean value
    ) {
        this.flag = flag;
        this.value = value;
    }

    public Boolean getValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }
}
