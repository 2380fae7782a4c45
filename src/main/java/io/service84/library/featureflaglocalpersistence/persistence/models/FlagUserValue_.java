/*
 * JPA static metamodel for FlagUserValue, giving type-checked Criteria API and Specification
 * queries. Each string constant holds the name of one persistent attribute, for use in
 * string-based queries. The JPA provider fills the volatile SingularAttribute fields when the
 * persistence unit starts.
 */
package io.service84.library.featureflaglocalpersistence.persistence.models;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FlagUserValue.class)
public abstract class FlagUserValue_ {

	public final static String CREATED_DATE = "createdDate";
	public final static String FLAG = "flag";
	public final static String CREATED_BY = "createdBy";
	public final static String MODIFIED_DATE = "modifiedDate";
	public final static String MODIFIED_BY = "modifiedBy";
	public final static String ID = "id";
	/**
	 * This is the attribute that FlagUserValue.getUser reads, so string queries must use this name
	 * rather than user.
	 */
	public final static String USER_IDENTITY = "userIdentity";
	public final static String VALUE = "value";

	/**
	 * These fields stay null until the JPA provider has built the metamodel, so don't read them in
	 * static initialisers.
	 */
	public static volatile SingularAttribute<FlagUserValue, LocalDateTime> createdDate;
	public static volatile SingularAttribute<FlagUserValue, Flag> flag;
	public static volatile SingularAttribute<FlagUserValue, String> createdBy;
	public static volatile SingularAttribute<FlagUserValue, LocalDateTime> modifiedDate;
	public static volatile SingularAttribute<FlagUserValue, String> modifiedBy;
	public static volatile SingularAttribute<FlagUserValue, UUID> id;
	public static volatile SingularAttribute<FlagUserValue, String> userIdentity;
	public static volatile SingularAttribute<FlagUserValue, Boolean> value;

}
