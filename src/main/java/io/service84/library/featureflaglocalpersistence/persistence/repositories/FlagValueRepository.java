/*
 * Spring Data repository for FlagValue rows keyed by UUID, offering CRUD, Specification queries
 * and a lookup of the value for one Flag.
 */
package io.service84.library.featureflaglocalpersistence.persistence.repositories;

import io.service84.library.featureflaglocalpersistence.persistence.models.Flag;
import io.service84.library.featureflaglocalpersistence.persistence.models.FlagValue;

import java.util.Optional;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository("F44398EB-73D0-49FB-929C-5C1F69974130")
public interface FlagValueRepository
        extends JpaRepository<FlagValue, UUID>, JpaSpecificationExecutor<FlagValue> {

    /**
     * The derived query compares the flag association by the Flag's id and returns an empty
     * Optional when there is no row. If two FlagValue rows share one flag, the call throws instead
     * of picking one.
     */
    Optional<FlagValue> getByFlag(Flag flag);
}
