/*
 * JPA static metamodel for FlagValue, for Criteria API and Specification queries. Its attributes
 * show that a FlagValue holds a flag, a boolean value, a UUID id and audit fields, with no user
 * identity. It has the same shape as FlagUserValue_.
 */
package io.service84.library.featureflaglocalpersistence.persistence.models;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FlagValue.class)
public abstract class FlagValue_ {

	public final static String CREATED_DATE = "createdDate";
	public final static String FLAG = "flag";
	public final static String CREATED_BY = "createdBy";
	public final static String MODIFIED_DATE = "modifiedDate";
	public final static String MODIFIED_BY = "modifiedBy";
	public final static String ID = "id";
	public final static String VALUE = "value";

	public static volatile SingularAttribute<FlagValue, LocalDateTime> createdDate;
	/**
	 * FlagValueRepository.getByFlag queries on this flag association.
	 */
	public static volatile SingularAttribute<FlagValue, Flag> flag;
	public static volatile SingularAttribute<FlagValue, String> createdBy;
	public static volatile SingularAttribute<FlagValue, LocalDateTime> modifiedDate;
	public static volatile SingularAttribute<FlagValue, String> modifiedBy;
	public static volatile SingularAttribute<FlagValue, UUID> id;
	public static volatile SingularAttribute<FlagValue, Boolean> value;

}
