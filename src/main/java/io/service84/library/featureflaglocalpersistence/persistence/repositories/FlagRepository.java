/*
 * Spring Data repository for Flag entities keyed by UUID, with CRUD and paging from JpaRepository
 * and Specification queries. Its bean is registered under the fixed name given in the annotation.
 */
package io.service84.library.featureflaglocalpersistence.persistence.repositories;

import io.service84.library.featureflaglocalpersistence.persistence.models.Flag;

import java.util.Optional;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository("A7980B33-07F8-438E-BE19-6E25E0988467")
public interface FlagRepository
        extends JpaRepository<Flag, UUID>, JpaSpecificationExecutor<Flag> {

    /**
     * A derived query that matches the name exactly and returns an empty Optional when no flag has
     * it. More than one match makes Spring Data throw.
     */
    Optional<Flag> getByName(String name);
}
