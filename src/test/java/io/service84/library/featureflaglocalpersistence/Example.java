/*
 * Runs a small Spring Boot application that stores a flag, its global value and optional per-user
 * values from the command-line arguments, then reads them back and prints them. The first argument
 * is the flag name, the second is its value, and each further argument is a user, optionally
 * followed by "=" and a value. Auditing is turned on here, and the auditor is the operating-system
 * user name.
 */
package io.service84.library.featureflaglocalpersistence;

import io.service84.library.featureflaglocalpersistence.persistence.models.Flag;
import io.service84.library.featureflaglocalpersistence.persistence.models.FlagUserValue;
import io.service84.library.featureflaglocalpersistence.persistence.models.FlagUserValue_;
import io.service84.library.featureflaglocalpersistence.persistence.models.FlagValue;
import io.service84.library.featureflaglocalpersistence.persistence.repositories.FlagRepository;
import io.service84.library.featureflaglocalpersistence.persistence.repositories.FlagValueRepository;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.data.domain.AuditorAware;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;
import org.springframework.transaction.support.TransactionTemplate;

@SpringBootApplication
@EnableJpaAuditing
public class Example {
    @Bean
    public AuditorAware<String> auditorAware() {
        // Supplies the name that fills the createdBy and modifiedBy audit fields on every save.
        return () -> Optional.of(System.getProperty("user.name"));
    }

    public static void main(String[] args) {
        // The try-with-resources closes the context, and so the database connections, once
        // printing ends.
        try (ConfigurableApplicationContext context = SpringApplication.run(Example.class)) {
            FlagRepository flags = context.getBean(FlagRepository.class);
            FlagValueRepository values = context.getBean(FlagValueRepository.class);
            EntityManager entityManager = context.getBean(EntityManager.class);
            // At least two arguments are needed, or args[0] and args[1] throw. Boolean.valueOf
            // gives true only for "true" in any letter case, and false for anything else.
            Flag saved = flags.save(new Flag(args[0]));
            values.save(new FlagValue(saved, Boolean.valueOf(args[1])));
            // The limit of 2 splits only at the first "=". For example, "alice=true" becomes
            // ["alice", "true"], "bob" becomes ["bob"], and "x=a=b" becomes ["x", "a=b"].
            List<String[]> users = Arrays.stream(args).skip(2).map(user -> user.split("=", 2)).toList();
            // Calling entityManager.persist needs an active transaction, which the template opens
            // and commits around all user rows. A one-element array means no value was given, so
            // the two-argument constructor is used.
            context.getBean(TransactionTemplate.class).executeWithoutResult(status -> users.forEach(user ->
                    entityManager.persist(user.length == 1
                            ? new FlagUserValue(saved, user[0])
                            : new FlagUserValue(saved, user[0], Boolean.valueOf(user[1])))));

            // Reads the flag back by name rather than reusing the saved instance, which exercises
            // the repository lookup.
            Flag flag = flags.getByName(args[0]).orElseThrow();
            System.out.println(args[0] + " = " + values.getByFlag(flag).orElseThrow().getValue());
            for (String[] user : users) {
                FlagUserValue value = userValue(entityManager, flag, user[0]);
                System.out.println(args[0] + " for " + value.getUser() + " = " + value.getValue());
            }
        }
    }

    /**
     * Builds a typed Criteria query that matches FlagUserValue rows on both the flag and the user
     * identity, using the generated metamodel attributes.
     */
    public static FlagUserValue userValue(EntityManager entityManager, Flag flag, String user) {
        CriteriaBuilder builder = entityManager.getCriteriaBuilder();
        CriteriaQuery<FlagUserValue> query = builder.createQuery(FlagUserValue.class);
        Root<FlagUserValue> root = query.from(FlagUserValue.class);
        query.where(
                builder.equal(root.get(FlagUserValue_.flag), flag),
                builder.equal(root.get(FlagUserValue_.userIdentity), user)
        );
        // getSingleResult throws if no row matches or if more than one does.
        return entityManager.createQuery(query).getSingleResult();
    }
}
